/*
 * Starts re-authorization while keeping concurrent attempts from overlapping, guarded by a static
 * AtomicBoolean. authorize exits if the stored flag already says authorized, then claims the
 * in-progress flag with compare-and-set. It then asks the application's SFServiceHelper to
 * authorize with a restore-account request built from the device id, stored CUID and device token.
 * After a call that returns normally the flag stays set, and authEnd must release it; until then
 * every later attempt is turned away as in progress.
 */
package com.bravovel.soltetra.commands.util;

import android.content.Context;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.background.SFServiceHelper;
import com.bravovel.soltetra.fragment.ChatFragment;
import com.bravovel.soltetra.network.pojos.RestoreAccountRequestDto;
import com.bravovel.soltetra.util.DeviceHardwareUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class AuthorizeUtil {

    /**
     * Becomes true after a successful compareAndSet. It is reset by authEnd, or here when
     * authorization is refused or the authorize call throws.
     */
    static private AtomicBoolean isAutorizeInProgress = new AtomicBoolean(false);
    public static void authorize(Context context){
        if(SharedPreferencesUtil.isAuthorized()){
            SLog.d("Api", " AutorizeUtil::authorize SharedPreferencesUtil.isAuthorized() already true");
            return;
        }
        else if(isAutorizeInProgress.compareAndSet(false, true)) {
            SFServiceHelper serviceHelper = SoltetraApplication.getApplication(context).getServiceHelper();
            // Refuses when ChatFragment.getUpdatesProfileId is zero or more and the helper reports
            // listeners. The flag is cleared before returning so a later attempt can claim it.
            if(ChatFragment.getUpdatesProfileId >= 0 &&
                    (serviceHelper.getCurrentListenersCount() != 0) ){
                SLog.d("Api", " AutorizeUtil::authorize can't authorize" +
                                ": ChatFragment.getUpdatesProfileId=" + ChatFragment.getUpdatesProfileId +
                                "  SoltetraApplication.getApplication(context).getServiceHelper()" +
                                ".getCurrentListenersCount()=" + serviceHelper.getCurrentListenersCount()
                           );
                isAutorizeInProgress.set(false);
                return;
            }
            RestoreAccountRequestDto  restoreAccountRequestDto = prepareRestoreAccountDto(context);
            SLog.d("Api", " AutorizeUtil::authorize call authorize");
            try {
                // The helper's result goes into the same static field tested above, so a
                // non-negative id with active listeners blocks later attempts.
                ChatFragment.getUpdatesProfileId =
                        serviceHelper.authorize(restoreAccountRequestDto);
            } catch (RuntimeException ex){
                SLog.w("Api", "Auth fail", ex);
                isAutorizeInProgress.set(false);
            }

        }
        else{
            SLog.d("Api", " AutorizeUtil:: Can't start authorization, another in progress");
        }
    }

    private static RestoreAccountRequestDto prepareRestoreAccountDto(Context context) {
        String currentDeviceId = DeviceHardwareUtil.getDeviceId(context);
        RestoreAccountRequestDto restoreAccountRequestDto = new RestoreAccountRequestDto();
        String cuid = SharedPreferencesUtil.getCUID();
        // CUID is set only when one is stored; the device id and token are set in every case.
        if (cuid != null) {
            restoreAccountRequestDto.setCUID(cuid);
        }
        restoreAccountRequestDto.setDeviceID(currentDeviceId);

        restoreAccountRequestDto.setDeviceToken(
                SharedPreferencesUtil.getDeviceToken());
        return restoreAccountRequestDto;
    }

    public static void authEnd() {
        isAutorizeInProgress.set(false);
    }

}
