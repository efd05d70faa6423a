/*
 * Runs app requests in the background by packing each one as a command into an Intent for
 * SFCommandExecutorService and sending the outcome back to registered listeners. Every request
 * method except storeAva first checks connectivity and returns -666 when offline. Otherwise it
 * takes a fresh request ID, builds the Intent with a main-thread ResultReceiver, records the
 * Intent as pending and starts the service. When a result arrives, the receiver clears the pending
 * entry unless the code is 2 (progress) and passes the request ID, the original Intent, the code
 * and the Bundle to every non-null listener.
 */
package com.bravovel.soltetra.background;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.SparseArray;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.commands.SFBaseCommand;
import com.bravovel.soltetra.commands.rest.AskPrecheckCommand;
import com.bravovel.soltetra.commands.rest.AskQuestionCommand;
import com.bravovel.soltetra.commands.rest.CreateSupportRequestCommand;
import com.bravovel.soltetra.commands.rest.DeleteMessageCommand;
import com.bravovel.soltetra.commands.rest.DeviceTokenRequestCommand;
import com.bravovel.soltetra.commands.rest.GetUpdatesCommand;
import com.bravovel.soltetra.commands.rest.PurchaseOfferCommand;
import com.bravovel.soltetra.commands.rest.PurchasedReadOfferCommand;
import com.bravovel.soltetra.commands.rest.RateMessageCommand;
import com.bravovel.soltetra.commands.rest.RestoreAccountCommand;
import com.bravovel.soltetra.commands.rest.RestorePurchasesCommand;
import com.bravovel.soltetra.commands.rest.SendPhotoCommand;
import com.bravovel.soltetra.commands.rest.ShareMessageCommand;
import com.bravovel.soltetra.commands.rest.UnaskedQuestionCommand;
import com.bravovel.soltetra.commands.rest.UpdateCreditsAccrueCommand;
import com.bravovel.soltetra.commands.rest.UpdateProfileCommand;
import com.bravovel.soltetra.commands.rest.UpdatePushSettingsCommand;
import com.bravovel.soltetra.commands.rest.UploadHistoricalPurchasesCommand;
import com.bravovel.soltetra.commands.util.AuthorizeUtil;
import com.bravovel.soltetra.commands.util.CacheOptimizedPhotoCopyCommand;
import com.bravovel.soltetra.dto.ChosenAstrologerDTO;
import com.bravovel.soltetra.network.pojos.RestoreAccountRequestDto;
import com.bravovel.soltetra.network.pojos.request.AskQuestionDto;
import com.bravovel.soltetra.network.pojos.request.ChatMessageRequest;
import com.bravovel.soltetra.network.pojos.request.CreditsAccrue;
import com.bravovel.soltetra.network.pojos.request.CustomerSupportRequest;
import com.bravovel.soltetra.network.pojos.request.DeleteMessageDto;
import com.bravovel.soltetra.network.pojos.request.DeviceTokenRequestDto;
import com.bravovel.soltetra.network.pojos.request.HistoricalPurchasesDto;
import com.bravovel.soltetra.network.pojos.request.PurchaseOfferDto;
import com.bravovel.soltetra.network.pojos.request.PurchaseReadOfferDto;
import com.bravovel.soltetra.network.pojos.request.PushStatus;
import com.bravovel.soltetra.network.pojos.request.RateMessageDto;
import com.bravovel.soltetra.network.pojos.request.RestorePurchasesDto;
import com.bravovel.soltetra.network.pojos.request.ShareMessageDto;
import com.bravovel.soltetra.network.pojos.request.UnaskeMessageDto;
import com.bravovel.soltetra.network.pojos.request.UpdateProfileDto;
import com.bravovel.soltetra.service.SFCommandExecutorService;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

public class SFServiceHelper
 {
   /**
    * Used both as the Context for building command Intents and to start the executor service.
    */
   private Application application;
   /**
    * Every listener hears every request's results and must filter by request ID itself. Being a
    * plain list, it lets a listener added twice be called twice per result. It must not be changed
    * from inside onServiceCallback, because the for-each loop in the receiver would then throw
    * ConcurrentModificationException.
    */
   private ArrayList<SFServiceCallbackListener> currentListeners = new ArrayList<SFServiceCallbackListener>();

   /**
    * Issues request IDs 0, 1, 2, … in call order. Offline early returns never touch it, so -666
    * never consumes an ID.
    */
   private AtomicInteger idCounter = new AtomicInteger();

   /**
    * Maps each request ID to the Intent that started it. An entry exists from runRequest until the
    * first result code other than 2, and its presence is what isPending tests.
    */
   private SparseArray<Intent> pendingActivities = new SparseArray<>();

   public SFServiceHelper(Application application) {
       this.application = application;
   }

   public int getCurrentListenersCount(){
        return currentListeners.size();
   }
   /**
    * ArrayList.add keeps duplicates, so a listener must be removed as many times as it was added.
    */
   public void addListener(SFServiceCallbackListener listener){
       SLog.d("Test","New Listener");
       currentListeners.add(listener);

   }
   /**
    * Removes only the first matching occurrence and does nothing if the listener is absent.
    */
   public void removeListener(SFServiceCallbackListener listener){
       SLog.d("Test","removeListener ");
       currentListeners.remove(listener);
   }

   /**
    * Tells whether the request with the given ID has not yet delivered its final result.
    *
    * @param requestId request ID returned from the appropriate run call
    */
    public boolean isPending(int requestId) {
        // The Intent values stored by runRequest are never null, so a non-null lookup means the
        // request is still pending. An unknown ID, or the offline value -666, gives false.
        return pendingActivities.get(requestId) != null;
    }

   private int createId() {
       return idCounter.getAndIncrement();
   }

   /**
    * The Intent is recorded before startService so that the receiver can find it as soon as the
    * service reports back. SparseArray.append is cheap here because each new ID is larger than all
    * keys already stored.
    */
   private int runRequest(int requestId, Intent intent) {
       pendingActivities.append(requestId, intent);
       application.startService(intent);

       // Callers keep this ID to match it against the requestId later passed to onServiceCallback.
       return requestId;
   }

   /**
    * Builds an explicit Intent for SFCommandExecutorService that carries the command, the request
    * ID and a ResultReceiver. The receiver captures command and requestId, and its Handler on the
    * main Looper makes onReceiveResult, and so every listener callback, run on the main thread
    * whatever thread the service uses.
    */
   private Intent createIntent(Context context, final SFBaseCommand command, final int requestId) {
       Intent intent = new Intent(context, SFCommandExecutorService.class);
       intent.setAction(SFCommandExecutorService.ACTION_EXECUTE_COMMAND);
       intent.putExtra(SFCommandExecutorService.EXTRA_COMMAND, command);
       SLog.d("ARCH", "PUT COMMAND with requestId: "+requestId);
       intent.putExtra(SFCommandExecutorService.EXTRA_REQUEST_ID, requestId);
       intent.putExtra(SFCommandExecutorService.EXTRA_STATUS_RECEIVER, new ResultReceiver(new Handler(//
       Looper.getMainLooper())) {
           @Override
           protected void onReceiveResult(int resultCode, Bundle resultData) {
               
//handle the result
               if ( (command instanceof RestoreAccountCommand) && resultCode==2){
                 SLog.d("@@@progress@@@","service..."+resultCode+"   "+requestId);
               }
               SLog.d("@@@Test@@@","service..."+resultCode+"   "+requestId);
               // The Intent is read before any removal, so listeners still receive the original
               // Intent, with extras such as cuid_tag, when the final result clears the entry.
               Intent associatedIntent = pendingActivities.get(requestId);
               // Results for IDs no longer pending, for example anything arriving after a final
               // result, are dropped without telling any listener.
               if (isPending(requestId)) {

                   // result code 2 is a progress update, the request stays pending
                   if (resultCode != 2) {
                       // Any code other than 2 ends the request. For instance, codes 2, 2, then 0
                       // give three callbacks, and isPending turns false only during the last one.
                       pendingActivities.remove(requestId);
                   }
                   SLog.d("Test", " currentListeners"+currentListeners.size());
                   // Every listener is called, not only the one that started the request, in the
                   // order they were added.
                   for (SFServiceCallbackListener currentListener: currentListeners){
                       if (currentListener != null) {
                           SLog.d("Test","OnServiceCallback reuqestId"+requestId);
                           SLog.d("Test"," currentListeners"+currentListener.toString());
                           currentListener.onServiceCallback(requestId, associatedIntent, resultCode, resultData);
                       }
                   }

               }
           }

       });
       return intent;
   }

    /**
     * The only request method without an online check, since it queues a photo-copy command that
     * needs no network. It therefore always returns a real request ID.
     */
    public int storeAva(Uri toShareUri) {
        int requestId = createId();

        SLog.d("Test"," exampleAction");
        Intent intent = createIntent(application, new CacheOptimizedPhotoCopyCommand(toShareUri), requestId);
        SLog.d("Api"," storeAva id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }


    /**
     * When offline it calls AuthorizeUtil.authEnd() before returning -666, so the authorization
     * flow is closed even though no request starts. No ID is consumed in that case.
     */
    public int authorize(RestoreAccountRequestDto requestDto) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            AuthorizeUtil.authEnd();
            return -666;
        }
        int requestId = createId();
        SLog.d("API"," authorize");
        // The action bar is switched to UPDATING before the service starts, so the status is
        // visible while the request runs.
        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.UPDATING);

        // putExtra returns the same Intent, so auth_tag is set on the Intent that is stored as
        // pending and later handed to listeners, which can tell authorization results apart by it.
        Intent intent= createIntent(application, new RestoreAccountCommand(requestDto), requestId).putExtra("auth_tag",true);
        String cuid = requestDto.getCUID();
        // cuid_tag is added only for a non-null CUID, so listeners reading it get null when none
        // was supplied.
        if (cuid !=null){
            intent.putExtra("cuid_tag",cuid);
        }
        SLog.d("Api"," authorize id="+intent+" requestid="+requestId);


        return runRequest(requestId, intent);

    }




    /**
     * Returns -666 when offline. Otherwise it sets the UPDATING_PROFILE status and sends the DTO,
     * logging each field first.
     */
    public int updateProfile(UpdateProfileDto updateProfileDto) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.i("Arch","!!!!!   updateProfile");
        SLog.d("Arch" ," updateProfile updateProfileDto.getCity()"+ updateProfileDto.getCity());
        SLog.d("Arch" ," updateProfile updateProfileDto.getCountry()"+ updateProfileDto.getCountry());
        SLog.d("Arch" ," updateProfile updateProfileDto.getBirthDate()"+ updateProfileDto.getBirthDate());
        SLog.d("Arch" ," updateProfile updateProfileDto.getCreationDate()"+ updateProfileDto.getCreationDate());
        SLog.d("Arch" ," updateProfile updateProfileDto.getCUID()"+ updateProfileDto.getCUID());
        SLog.d("Arch" ," updateProfile updateProfileDto.getDeviceID()"+ updateProfileDto.getDeviceID());
        SLog.d("Arch" ," updateProfile updateProfileDto.getSecondaryDeviceID()"+ updateProfileDto.getSecondaryDeviceID());
        SLog.d("Arch" ," updateProfile updateProfileDto.getDeviceToken()"+ updateProfileDto.getDeviceToken());
        SLog.d("Arch" ," updateProfile updateProfileDto.getName()"+ updateProfileDto.getName());
        SLog.d("Arch" ," updateProfile updateProfileDto.getTimestamp()"+ updateProfileDto.getTimestamp());

        int requestId = createId();
        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.UPDATING_PROFILE);
        Intent intent=createIntent(application, new UpdateProfileCommand(updateProfileDto), requestId);
        // Unlike authorize, cuid_tag is always put here, even when getCUID() is null.
        intent.putExtra("cuid_tag" ,updateProfileDto.getCUID());
        SLog.d("Api"," updateProfile id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. The chat message DTO is built only after the online check, so an
     * offline call creates nothing.
     */
    public int askQuestion(String text, ChosenAstrologerDTO chosenAstrologerDTO, String deviceId, String QUID) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.d("QUESTION"," askQuestion in helper");
        int requestId = createId();
        AskQuestionDto askQuestionDto = prepareChatMessageDto(text,chosenAstrologerDTO,deviceId, QUID);
        SLog.d("QUESTION","skQuestionDto  -  "+askQuestionDto.toString());
        Intent intent= createIntent(application, new AskQuestionCommand(askQuestionDto), requestId);
        SLog.d("Api"," askQuestion id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }


    /**
     * Returns -666 when offline. The DTO's toString is logged, so historicalPurchasesDto must be
     * non-null.
     */
    public int uploadHistoricalPurchases(HistoricalPurchasesDto historicalPurchasesDto) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.d("Api"," uploadHistoricalPurchases in helper");
        int requestId = createId();
        SLog.d("Api","historicalPurchasesDto  -  "+historicalPurchasesDto.toString());
        Intent intent= createIntent(application, new UploadHistoricalPurchasesCommand(historicalPurchasesDto),requestId);
        SLog.d("Api"," uploadHistoricalPurchases id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. Otherwise it queues a RestorePurchasesCommand around the given
     * DTO.
     */
    public int restorePurchases(RestorePurchasesDto restorePurchasesDto) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.d("Api"," restorePurchases");
        int requestId = createId();
        Intent intent= createIntent(application, new RestorePurchasesCommand(restorePurchasesDto), requestId);
        SLog.d("Api"," restorePurchases id="+intent+" requestid="+requestId);

        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. Otherwise it sends the purchase DTO to the server through a
     * PurchaseOfferCommand.
     */
    public int confirmPurchaseOnServer(PurchaseOfferDto purchaseOfferDto){
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.d("Api"," confirmPurchaseOnServer");
        int requestId = createId();
        Intent intent= createIntent(application, new PurchaseOfferCommand(purchaseOfferDto), requestId);
        SLog.d("Api"," confirmPurchaseOnServer id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }

    /**
     * Fills a ChatMessageRequest with the stored timestamp, the current date-time string, the
     * device ID, the text and the astrologer choice. chosenAstrologerDTO and its selection type
     * must be non-null, because the enum's name() is read.
     */
    private AskQuestionDto prepareChatMessageDto(String message, ChosenAstrologerDTO chosenAstrologerDTO,String deviceId, String QUID) {
        AskQuestionDto askQuestionDto = new AskQuestionDto();
        ChatMessageRequest chatMessageRequest = new ChatMessageRequest();

        // The timestamp comes from stored preferences, while dateOfPost is the local
        // DateTime.now() at the time of this call.
        chatMessageRequest.setTimeStamp(SharedPreferencesUtil.getTimestamp());
        chatMessageRequest.setDateOfPost(DateTime.now().toString());
        chatMessageRequest.setDeviceID(deviceId);
        chatMessageRequest.setMessage(message);
        chatMessageRequest.setAstrologerSelectionType(chosenAstrologerDTO.getAstrologerSelectionType().name());
        chatMessageRequest.setSelectedEmployeeId(chosenAstrologerDTO.getAstrologerID());
        chatMessageRequest.setQUID(QUID);
        // A QUID that is empty or only whitespace, for example "  ", becomes null, so only a real
        // QUID is sent. A null QUID passes through unchanged.
        if(chatMessageRequest.getQUID()!=null&&chatMessageRequest.getQUID().trim().length()<1){
            chatMessageRequest.setQUID(null);
        }

        askQuestionDto.setChatMessageRequest(chatMessageRequest);
        return askQuestionDto;
    }

    /**
     * Returns -666 when offline. limit is passed to GetUpdatesCommand without change.
     */
    public int getUpdates(String cuid, String deviceId, int limit) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.i("Api","!!!!!!!!!!!! getUpdates");
        int requestId = createId();

        Intent intent= createIntent(application, new GetUpdatesCommand(cuid, deviceId, limit), requestId);
        SLog.d("Api"," getUpdates id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. Otherwise it queues the raw text in an AskPrecheckCommand.
     */
    public int askPrecheck(String text) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        int requestId = createId();

        Intent intent= createIntent(application, new AskPrecheckCommand(text), requestId);
        SLog.d("Api"," askPrecheck id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }


    /**
     * Returns -666 when offline. messageId travels in the command next to the DTO.
     */
    public int rateMessage(String messageId, RateMessageDto rateMessageDto) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.i("Api"," rateMessage");
        int requestId = createId();
        Intent intent= createIntent(application, new RateMessageCommand(rateMessageDto,messageId), requestId);
        SLog.d("Api"," rateMessage id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. Otherwise it mirrors rateMessage, using a ShareMessageCommand.
     */
    public int shareMessage(String messageId, ShareMessageDto shareMessageDto) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.i("Api"," shareMessage");
        int requestId = createId();
        Intent intent= createIntent(application, new ShareMessageCommand(shareMessageDto,messageId), requestId);
        SLog.d("Api"," shareMessage id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. Otherwise it builds the PurchaseReadOfferDto here from the
     * separate arguments, passing the offerId set by reference.
     */
    public int readPurchasedOffer(String deviceId,String timestamp,Set<Integer> offerId) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.i("Api"," readPurchasedOffer");
        int requestId = createId();
        PurchaseReadOfferDto purchaseReadOfferDto = new PurchaseReadOfferDto();
        purchaseReadOfferDto.setOfferId(offerId);
        purchaseReadOfferDto.setDeviceID(deviceId);
        purchaseReadOfferDto.setTimestamp(timestamp);

        Intent intent= createIntent(application, new PurchasedReadOfferCommand(purchaseReadOfferDto), requestId);
        SLog.d("Api"," readPurchasedOffer ids="+intent+" readPurchasedOffer="+requestId);
        return runRequest(requestId, intent);
    }

    
    /**
     * Returns -666 when offline. The device ID is taken from SharedPreferencesUtil at call time,
     * not from the caller.
     */
    public int updatePushStatus(PushStatus pushStatus) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.d("Api"," updatePushStatus");
        int requestId = createId();


        Intent intent= createIntent(application, new UpdatePushSettingsCommand(SharedPreferencesUtil.getCurrentDeviceId(),pushStatus), requestId);
        SLog.d("Api"," updatePushStatus id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. Otherwise it queues the CreditsAccrue object as given.
     */
    public int updateCreditsAccrue(CreditsAccrue creditsAccrue) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.d("Api"," updateCreditsAccrue");
        int requestId = createId();


        Intent intent= createIntent(application, new UpdateCreditsAccrueCommand(creditsAccrue), requestId);
        SLog.d("Api"," updateCreditsAccrue id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }


    /**
     * Returns -666 when offline. It sets the DELETING_MESSAGE status before the request starts.
     */
    public int deleteMessage(DeleteMessageDto deleteMessageDto) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.DELETING_MESSAGE);
        SLog.d("Api"," deleteMessage");
        int requestId = createId();
        Intent intent= createIntent(application, new DeleteMessageCommand(deleteMessageDto), requestId);
        SLog.d("Api"," deleteMessage id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. Otherwise it queues the device-token DTO as given.
     */
    public int sendDeviceToken(DeviceTokenRequestDto deviceTokenRequestDto) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.d("Api"," sendDeviceToken");
        int requestId = createId();
        Intent intent= createIntent(application, new DeviceTokenRequestCommand(deviceTokenRequestDto), requestId);
        SLog.d("Api"," sendDeviceToken id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. It sets the UPDATING_PROFILE status, the same one updateProfile
     * uses, before uploading the image Uri.
     */
    public int sendPhoto(String cuid, String secondaryDeviceId,  String deviceId, Uri image) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.i("Api"," sendPhoto");
        int requestId = createId();
        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.UPDATING_PROFILE);


        Intent intent= createIntent(application, new SendPhotoCommand(cuid, secondaryDeviceId, deviceId, image), requestId);
        SLog.d("Api"," sendPhoto id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }


    public int postUnaskedQuestion(UnaskeMessageDto unaskedQuestionDto) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.d("Api"," postUnaskedQuestion");
        // Turns a blank QUID into null, as prepareChatMessageDto does, but this writes into the
        // caller's own DTO object.
        if(unaskedQuestionDto.getQUID()!=null&&unaskedQuestionDto.getQUID().trim().length()<1){
            unaskedQuestionDto.setQUID(null);
        }

        int requestId = createId();
        Intent intent= createIntent(application, new UnaskedQuestionCommand(unaskedQuestionDto), requestId);
        SLog.d("Api"," postUnaskedQuestion id="+intent+" requestid="+requestId);

        return runRequest(requestId, intent);
    }

    /**
     * Returns -666 when offline. Otherwise it wraps the support request in a
     * CreateSupportRequestCommand.
     */
    public int sendCustomerSupportMessage(CustomerSupportRequest request) {
        if (!SoltetraApplication.getInstance().isOnline()) {
            return -666;
        }
        SLog.d("Api"," sendCustomerSupportMessage");
        int requestId = createId();
        Intent intent= createIntent(application, new CreateSupportRequestCommand(request), requestId);
        SLog.d("Api"," sendCustomerSupportMessage id="+intent+" requestid="+requestId);
        return runRequest(requestId, intent);
    }
}
