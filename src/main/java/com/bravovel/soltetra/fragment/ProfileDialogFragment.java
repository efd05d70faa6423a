/*
 * Shows a non-cancelable centred dialog where the user edits their profile: name, city, birth
 * country, gender, birth date and time, a date-accuracy switch and an avatar. On creation it fills
 * the form from SharedPreferencesUtil. Picks come back through the date, time and country
 * callbacks and onActivityResult, and each updates both the view and its field. Closing runs
 * onCallCloseProfile, which checks connectivity, empty fields, English text and age, then
 * closeProfile writes the form to preferences. It sends an update to the server only if the stored
 * values changed. Avatar images go through the service helper, and onServiceCallback receives the
 * stored URI and uploads it.
 */
package com.bravovel.soltetra.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravovel.soltetra.GlideApp;
import com.bravovel.soltetra.GlideRequest;
import com.bravovel.soltetra.ProfileDataBinding;
import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.broadcast.NotifyUtil;
import com.bravovel.soltetra.fragment.dialog.DatePickerFragment;
import com.bravovel.soltetra.fragment.dialog.TimePickerFragment;
import com.bravovel.soltetra.fragment.interfaces.OnPickImageListener;
import com.bravovel.soltetra.fragment.interfaces.PickDateCallback;
import com.bravovel.soltetra.fragment.interfaces.PickTimeCallback;
import com.bravovel.soltetra.fragment.interfaces.UpdateProfile;
import com.bravovel.soltetra.network.pojos.CustomerProfileInfo;
import com.bravovel.soltetra.network.pojos.request.UpdateProfileDto;
import com.bravovel.soltetra.util.CameraUtil;
import com.bravovel.soltetra.util.DeviceHardwareUtil;
import com.bravovel.soltetra.util.HourFormatSettingObserver;
import com.bravovel.soltetra.util.ImageUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.bravovel.soltetra.util.StringUtil;
import com.bravovel.soltetra.util.UiUtil;
import com.bumptech.glide.signature.ObjectKey;
import com.google.auto.value.AutoValue;

import java.io.File;
import java.text.DateFormat;
import java.util.Objects;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

public class ProfileDialogFragment extends BaseCenterDialogFragment
        implements UpdateProfile, PickDateCallback, PickTimeCallback, OnPickImageListener {

    /**
     * Data-binding object for fragment_profile_dialog. It is set in onCreateView, and every other
     * method reads views through it, so none of them may run before then.
     */
    private ProfileDataBinding binding;

    /**
     * birthDate is the date picked or loaded in this session. oldBirthDate is the stored value,
     * read at load and again as the pre-save snapshot that isNeedToUpdate compares against.
     */
    private LocalDate birthDate, oldBirthDate;
    private LocalTime birthTime, oldBirthTime;
    /**
     * gender is the current selection, changed by setSex. initialGender is the stored value saved
     * before a write, so isNeedToUpdate can detect a gender change.
     */
    private CustomerProfileInfo.Gender gender, initialGender;
    /**
     * Loaded from preferences for display, then replaced in saveProfileDataInPreferencies with the
     * values stored before the write. After a save they hold the old state, not the form's
     * contents.
     */
    private String name, city, country, invCode;
    private boolean isAccuracy;

    private Typeface robotoLight, robotoRegular;

    /**
     * Request ids from the service helper, where -1 means no request has been made.
     * onServiceCallback matches storeAvaRequestId to pick out the avatar store result.
     */
    private int storeAvaRequestId = -1;
    private int updateProfileRequestId = -1;
    /**
     * True while a warning built by showWarningAlert is on screen; further warnings are dropped
     * until a button or cancel resets it.
     */
    private boolean isWarningShowing = false;

    /**
     * The file URI that the camera app writes into. It is kept in the instance state so the result
     * can still be found if the fragment is recreated while the camera runs.
     */
    private Uri cameraOutputUri;
    private boolean isSupportCamera;
    private HourFormatSettingObserver hourFormatObserver;

    /**
     * Taps on the background and the description text only dismiss the soft keyboard.
     */
    private final View.OnClickListener commonClickListener =
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        };

    /**
     * Registered between onResume and onPause. On any broadcast matching NotifyUtil's new-messages
     * filter it reloads the form from preferences, warning again if offline.
     */
    private BroadcastReceiver updateProfileReceiver =
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UiUtil.showToast(getActivity(), "Event called");
                setProfileDataFromSettings(true);
            }
        };

    /**
     * Builds the view, styles it, wires listeners and fills it from preferences. The order
     * matters: fonts must be loaded before setFonts and setProfileDataFromSettings use them, and
     * listeners are attached before the stored values are applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        robotoLight = ResourcesCompat.getFont(getContext(), R.font.roboto_light);
        robotoRegular = ResourcesCompat.getFont(getContext(), R.font.roboto_regular);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_dialog, container, false);
        binding.layout.setOnClickListener(commonClickListener);
        binding.tvProfileDescription.setOnClickListener(commonClickListener);

        setFonts();
        setListeners();
        setProfileDataFromSettings(false);
        isSupportCamera = CameraUtil.isDeviceSupportCamera(getActivity());

        // Date and time pickers shown earlier may have been restored by the fragment manager under
        // these tags. Handing them this instance as callback sends their results to the live
        // dialog.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment timePickerFragment = fragmentManager.findFragmentByTag("timePicker");
            if (timePickerFragment != null && timePickerFragment instanceof TimePickerFragment) {
                ((TimePickerFragment) timePickerFragment).setPickTimeCallback(this);
                SLog.i("TPicker", "setCallBack");
            }
            Fragment datePickerFragment = fragmentManager.findFragmentByTag("datePicker");
            if (datePickerFragment != null && datePickerFragment instanceof DatePickerFragment) {
                ((DatePickerFragment) datePickerFragment).setPickDateCallback(this);
                SLog.i("DPicker", "setCallBack");
            }
        }

        // Watch system settings for a change of the hour format.
        hourFormatObserver = new HourFormatSettingObserver(new Handler(), getApp());
        // Registers for all of Settings.System, descendants included, so a 12/24-hour switch is
        // seen. onDestroyView removes it again.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI, true, hourFormatObserver);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the observer added in onCreateView. This is skipped when no activity is
        // attached, in which case the observer reference stays set.
        Activity activity = getActivity();
        if (activity != null) {
            activity.getContentResolver().unregisterContentObserver(hourFormatObserver);
            hourFormatObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Warns about missing connectivity every time the dialog becomes visible; the warning's
        // action closes the dialog.
        super.onStart();
        SoltetraApplication application = SoltetraApplication.getInstance();
        if (!application.isOnline()) {
            warningAlertNoInet();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Recovers the camera output URI saved in onSaveInstanceState, so a camera result arriving
        // after recreation can be processed.
        if (savedInstanceState != null) {
            cameraOutputUri = savedInstanceState.getParcelable("CAMERA_OUTPUT_URI");
        }
    }

    /**
     * Regular weight marks labels and filled values; light weight marks empty inputs and inactive
     * choices. The text watchers keep the two edit fields switching between these as the user
     * types.
     */
    private void setFonts() {
        binding.tvProfileLabel.setTypeface(robotoRegular);
        binding.tvProfileDescription.setTypeface(robotoLight);
        binding.tvAddPhotoLabel.setTypeface(robotoLight);

        binding.tvCountry.setTypeface(robotoLight);
        binding.tvProfileBirthTime.setTypeface(robotoLight);
        binding.tvProfileBirthDate.setTypeface(robotoLight);
        binding.tvManGenderLabel.setTypeface(robotoLight);
        binding.tvWomanGenderLabel.setTypeface(robotoLight);
        binding.etUserName.setTypeface(robotoLight);
        binding.etCity.setTypeface(robotoLight);

        binding.etUserName.addTextChangedListener(new SoltetraTextWatcher(binding.etUserName));
        binding.etCity.addTextChangedListener(new SoltetraTextWatcher(binding.etCity));
    }


    /**
     * Request 401 with result 402 is the country dialog returning through its target fragment. 100
     * is the gallery pick and 200 the camera capture; both need RESULT_OK. The camera returns no
     * data, so its image is read from cameraOutputUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SLog.i("AVATARKA URL", "onActivityResult" + "   -  " + requestCode + "  &=  100    " + data);
        if (requestCode == 401 && resultCode == 402 && data != null)
            onPickCountry(data.getStringExtra("country_response_key"));

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 && data != null) {
                Uri avaUri = data.getData();
                if (avaUri != null) {
                    copyAndScaleAvaFromGalery(avaUri);
                }
            } else if (requestCode == 200) {
                if (cameraOutputUri != null) {
                    SLog.d("CAMERA", "Result " + cameraOutputUri);
                    copyAndScaleAvaFromGalery(cameraOutputUri);
                }
                else {
                    SLog.w("CAMERA", "Got result from camera with null URI.");
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera URI; the key must match the one read in onActivityCreated.
        outState.putParcelable("CAMERA_OUTPUT_URI", cameraOutputUri);
    }

    /**
     * Fills the form from preferences. callAlert also shows the offline warning, used when
     * reloading after a broadcast.
     */
    private void setProfileDataFromSettings(boolean callAlert) {
        if (callAlert) {
            SoltetraApplication application = SoltetraApplication.getInstance();
            if (!application.isOnline()) {
                warningAlertNoInet();
            }
        }

        name = SharedPreferencesUtil.getName();
        // An empty stored name is not applied, so the field keeps whatever text it already has.
        if (name != null && name.length() > 0) {
            binding.etUserName.setText(name);
        }

        city = SharedPreferencesUtil.getCity();
        if (city != null) {
            binding.etCity.setText(city);
        }

        country = SharedPreferencesUtil.getCountry();
        // With no stored country the view keeps its current text, in light weight like a
        // placeholder.
        if (TextUtils.isEmpty(country)) {
            binding.tvCountry.setTypeface(robotoLight);
        } else {
            binding.tvCountry.setText(country);
            binding.tvCountry.setTypeface(robotoRegular);
        }

        invCode = SharedPreferencesUtil.getInvitationCode();

        isAccuracy = SharedPreferencesUtil.getIsBirthDateAccurate();
        binding.svDateAccurate.setChecked(isAccuracy);
        gender = SharedPreferencesUtil.getGender();
        initialGender = gender;
        setSex(gender);

        // A null avatar leaves the "add photo" label visible; otherwise the stored image is loaded
        // into the avatar view.
        Uri avaUri = SharedPreferencesUtil.getCustomerAva();
        if (avaUri == null) {
            binding.tvAddPhotoLabel.setVisibility(View.VISIBLE);
        } else {
            setImage(avaUri);
        }

        // Stored time and date go through the pick callbacks, which also set birthTime and
        // birthDate. A stored date is therefore clamped to yesterday, like a fresh pick.
        oldBirthTime = SharedPreferencesUtil.getBirthTime();
        if (oldBirthTime != null) {
            onPickTime(oldBirthTime);
        }

        oldBirthDate = SharedPreferencesUtil.getBirthDate();
        if (oldBirthDate != null) {
            onPickDate(oldBirthDate);
        }

        SLog.d("setProfileDataFromSettings", "!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        SLog.d("setProfileDataFromSettings", "!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        SLog.d("setProfileDataFromSettings", "firstName - " + name);
        SLog.d("setProfileDataFromSettings", "gender - " + gender);
        SLog.d("setProfileDataFromSettings", "country - !" + country + "!");
        SLog.d("setProfileDataFromSettings", "city - " + city);
        SLog.d("setProfileDataFromSettings", "avaUri - " + avaUri);
        SLog.d("setProfileDataFromSettings", "birthDate- " + oldBirthDate);
        SLog.d("setProfileDataFromSettings", "birthTime- " + oldBirthTime);
        SLog.d("setProfileDataFromSettings", "invitationCode - " + invCode);

        SLog.d("setProfileDataFromSettings", "!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        SLog.d("setProfileDataFromSettings", "!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    }

    /**
     * Snapshots the stored profile into the fields, then writes the form's current values. The
     * snapshot must come first: isNeedToUpdate compares it with what was just written.
     */
    private void saveProfileDataInPreferencies() {
        name = SharedPreferencesUtil.getName();
        city = SharedPreferencesUtil.getCity();
        country = SharedPreferencesUtil.getCountry();
        invCode = SharedPreferencesUtil.getInvitationCode();
        isAccuracy = SharedPreferencesUtil.getIsBirthDateAccurate();
        initialGender = SharedPreferencesUtil.getGender();
        oldBirthDate = SharedPreferencesUtil.getBirthDate();
        oldBirthTime = SharedPreferencesUtil.getBirthTime();

        SharedPreferencesUtil.setName(binding.etUserName.getText().toString().trim());
        SharedPreferencesUtil.setCity(binding.etCity.getText().toString().trim());
        // An empty country view leaves the stored country unchanged, while name and city are
        // always overwritten, even with empty text.
        if (binding.tvCountry.getText() != null && binding.tvCountry.getText().toString().trim().length() > 0) {
            SharedPreferencesUtil.setCountry(binding.tvCountry.getText().toString().trim());
        }
        SharedPreferencesUtil.setBirthDateIsAccurate(binding.svDateAccurate.isChecked());
        SharedPreferencesUtil.setGender(gender);
        // birthDate and birthTime are the session values. They stay null if nothing was stored or
        // picked, and are then passed on as null.
        SharedPreferencesUtil.setBirthDate(birthDate);
        SharedPreferencesUtil.setBirthTime(birthTime);
    }

    /**
     * Order matters: the write must happen before tryToUpdateProfileOnServer, whose change check
     * reads the new stored values.
     */
    private void startUpdateFromSwipe() {
        saveProfileDataInPreferencies();
        tryToUpdateProfileOnServer();
    }


    /**
     * Sends an update only when the save changed something. The DTO is built from preferences, and
     * the accuracy flag is then replaced with the switch's current state.
     */
    private void tryToUpdateProfileOnServer() {
        if (isNeedToUpdate()) {
            UpdateProfileDto updDto = prepareUpdateDto(getActivity());

            if(SharedPreferencesUtil.getInvitationUrl() != null){
                updDto.setInviteUrl(SharedPreferencesUtil.getInvitationUrl());
            }

            try {
                String invCode = SharedPreferencesUtil.getInvitationCode();
                // A code that is not numeric makes parseLong throw. The exception is only logged,
                // so the DTO goes out without an invitation code.
                if(invCode != null && !invCode.trim().isEmpty()) {
                    updDto.setInvitationCode(Long.parseLong(invCode));
                }
            } catch (Exception e){
                SLog.i("setInvitationCode exception", e.toString());
            }

            updDto.setAccurate(binding.svDateAccurate.isChecked());
            SLog.d("Api", " profileDialogFragment::tryToUpdateProfileOnserver call updateProfile");
            // The request id is copied into ChatFragment's static field so that fragment can
            // recognise the result of this update.
            updateProfileRequestId = getServiceHelper().updateProfile(updDto);
            // Set profile update id to chat
            ChatFragment.updateProfileRequestId = updateProfileRequestId;

            // Mark the profile as not sent yet
            SharedPreferencesUtil.setProfileWasSent(false);
        }
    }

    /**
     * Counts the fields whose pre-save snapshot differs from the stored value. Any non-zero count
     * means an update. For example, changing only the city gives a sum of 1 and returns true.
     * Objects.equals treats two nulls as equal, so a value still absent before and after is no
     * change.
     */
    private boolean isNeedToUpdate() {
        int sum = 0;

        sum += (!Objects.equals(name, SharedPreferencesUtil.getName())) ? 1 : 0;
        sum += (!Objects.equals(city, SharedPreferencesUtil.getCity())) ? 1 : 0;
        sum += (!Objects.equals(country, SharedPreferencesUtil.getCountry())) ? 1 : 0;
        sum += (!Objects.equals(initialGender, SharedPreferencesUtil.getGender())) ? 1 : 0;
        sum += (!Objects.equals(oldBirthTime, SharedPreferencesUtil.getBirthTime())) ? 1 : 0;
        sum += (!Objects.equals(oldBirthDate, SharedPreferencesUtil.getBirthDate())) ?  1 : 0;
        sum += (!Objects.equals(isAccuracy, SharedPreferencesUtil.getIsBirthDateAccurate())) ? 1 : 0;

        return sum != 0;
    }

    /**
     * Builds a full update request from preferences alone, with no views, so it can be called
     * statically by other code. Optional parts are set only when present.
     */
    public static UpdateProfileDto prepareUpdateDto(Context context) {
        String firstName = SharedPreferencesUtil.getName();
        String city = SharedPreferencesUtil.getCity();
        String country = SharedPreferencesUtil.getCountry();
        CustomerProfileInfo.Gender gender = SharedPreferencesUtil.getGender();

        UpdateProfileDto updDto = new UpdateProfileDto();
        updDto.setCountry(country);
        updDto.setCity(city);
        updDto.setName(firstName);
        updDto.setAccurate(SharedPreferencesUtil.getIsBirthDateAccurate());

        if (gender != null) {
            updDto.setGender(gender.toString());
        }

        LocalDate birthDate = SharedPreferencesUtil.getBirthDate();
        LocalTime birthTime = SharedPreferencesUtil.getBirthTime();

        if (birthDate != null) {
            // The date uses the ISO date form and the time uses ISO time without milliseconds. The
            // combined birth date-time is sent only when both are known.
            updDto.setDateOfBirth(birthDate.toString(ISODateTimeFormat.date()));
        }

        if (birthTime != null) {
            updDto.setTimeOfBirth(birthTime.toString(ISODateTimeFormat.timeNoMillis()));
        }

        if (birthDate != null && birthTime != null) {
            updDto.setBirthDate(
                    birthDate.toLocalDateTime(birthTime).toString(ISODateTimeFormat.dateTimeNoMillis()));
        }

        updDto.setCreationDate(SharedPreferencesUtil.getCreationDate());
        updDto.setTimestamp(SharedPreferencesUtil.getTimestamp());
        updDto.setCUID(SharedPreferencesUtil.getCUID());
        // Device identifiers, push token and store country go into every request, whether or not
        // they changed.
        updDto.setDeviceID(DeviceHardwareUtil.getDeviceId(context));
        updDto.setSecondaryDeviceID(DeviceHardwareUtil.secondDeviceId);
        updDto.setDeviceToken(SharedPreferencesUtil.getDeviceToken());
        updDto.setAppStoreCountry(SharedPreferencesUtil.getAppStoreCountry());

        if (SharedPreferencesUtil.getInvitationUrl() != null) {
            updDto.setInviteUrl(SharedPreferencesUtil.getInvitationUrl());
        }

        try {
            String invCode = SharedPreferencesUtil.getInvitationCode();
            if(invCode != null && !invCode.trim().isEmpty()) {
                updDto.setInvitationCode(Long.parseLong(invCode));
            }
        } catch (Exception e){
            SLog.i("setInvitationCode exception", e.toString());
        }

        return updDto;
    }

    /**
     * Returns null when every required field is filled. Otherwise it returns the missing fields'
     * labels, each followed by a newline, in this order: name, gender, birth date, birth time,
     * country, city. For example, an empty name and city give first_name_field + "\n" +
     * birthcity_field + "\n". Text is trimmed first, so whitespace counts as empty.
     */
    public String getEmptyFields() {
        String emptyFields = null;

        if (binding.etUserName.getText() == null || binding.etUserName.getText().toString().trim().length() == 0)
            emptyFields = getString(R.string.first_name_field) + "\n";

        if (gender == null) {
            if (emptyFields != null)
                emptyFields += getString(R.string.gender_field) + "\n";
            else
                emptyFields = getString(R.string.gender_field) + "\n";
        }

        if (binding.tvProfileBirthDate.getText() == null || binding.tvProfileBirthDate.getText().toString().trim().length() == 0) {
            if (emptyFields != null)
                emptyFields += getString(R.string.birthdate_field) + "\n";
            else
                emptyFields = getString(R.string.birthdate_field) + "\n";
        }

        if (binding.tvProfileBirthTime.getText() == null || binding.tvProfileBirthTime.getText().toString().trim().length() == 0) {
            if (emptyFields != null)
                emptyFields += getString(R.string.birthtime_field) + "\n";
            else
                emptyFields = getString(R.string.birthtime_field) + "\n";
        }

        // The country also counts as missing when the view still shows the birth_country prompt
        // text.
        if (binding.tvCountry.getText() == null || binding.tvCountry.getText().toString().trim().length() == 0 ||
                binding.tvCountry.getText().toString().trim().equals(getString(R.string.birth_country))) {
            if (emptyFields != null)
                emptyFields += getString(R.string.birthcountry_field) + "\n";
            else
                emptyFields = getString(R.string.birthcountry_field) + "\n";
        }

        if (binding.etCity.getText() == null || binding.etCity.getText().toString().trim().length() == 0) {
            if (emptyFields != null)
                emptyFields += getString(R.string.birthcity_field) + "\n";
            else
                emptyFields = getString(R.string.birthcity_field) + "\n";
        }

        return emptyFields;
    }

    /**
     * Returns null when both name and city pass StringUtil.isEnglish20Percents. Otherwise it
     * returns the failing fields' labels, each ending in a newline, name first.
     */
    private String getIsEnglishFields() {
        String enFields = null;

        if (!StringUtil.isEnglish20Percents(binding.etUserName.getText().toString()))
            enFields = getString(R.string.first_name_field) + "\n";

        if (!StringUtil.isEnglish20Percents(binding.etCity.getText().toString())) {
            if (enFields != null) enFields += getString(R.string.birthcity_field) + "\n";
            else enFields = getString(R.string.birthcity_field) + "\n";
        }

        return enFields;
    }

    /**
     * Stores the choice and highlights it. The chosen side gets design_color and regular weight,
     * the other gray_170 and light weight. A null gender greys out both.
     */
    private void setSex(CustomerProfileInfo.Gender g) {
        gender = g;

        if (CustomerProfileInfo.Gender.MALE == g) {
            binding.ivManGenderIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.design_color), PorterDuff.Mode.SRC_IN);
            binding.tvManGenderLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.design_color));
            binding.tvManGenderLabel.setTypeface(robotoRegular);

            binding.ivWomanGenderIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray_170), PorterDuff.Mode.SRC_IN);
            binding.tvWomanGenderLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_170));
            binding.tvWomanGenderLabel.setTypeface(robotoLight);
        } else if (CustomerProfileInfo.Gender.FEMALE == g) {
            binding.ivManGenderIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray_170), PorterDuff.Mode.SRC_IN);
            binding.tvManGenderLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_170));
            binding.tvManGenderLabel.setTypeface(robotoLight);

            binding.ivWomanGenderIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.design_color), PorterDuff.Mode.SRC_IN);
            binding.tvWomanGenderLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.design_color));
            binding.tvWomanGenderLabel.setTypeface(robotoRegular);
        } else {
            binding.ivManGenderIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray_170), PorterDuff.Mode.SRC_IN);
            binding.tvManGenderLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_170));
            binding.tvManGenderLabel.setTypeface(robotoLight);

            binding.ivWomanGenderIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray_170), PorterDuff.Mode.SRC_IN);
            binding.tvWomanGenderLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_170));
            binding.tvWomanGenderLabel.setTypeface(robotoLight);
        }
    }

    /**
     * Hides the soft keyboard for this fragment's window. If there is no view or input manager,
     * nothing happens.
     */
    private void hideKeyboard() {

        SLog.i("HIDE KEYBOARD", "HIDE KEYBOARD");


        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().
                        getSystemService(Activity.INPUT_METHOD_SERVICE);

        View crunView = getView();

        if(crunView != null & inputMethodManager != null) {
            inputMethodManager.
                    hideSoftInputFromWindow(crunView.getWindowToken(), 0);
        }
    }

    /**
     * Each picker target has two tappable views, a clicker overlay and the visible icon or text,
     * which share one listener.
     */
    private void setListeners() {
        View.OnClickListener countryListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCountyClick();
                    }
                };

        binding.vClickerCountry.setOnClickListener(countryListener);
        binding.ivProfileCountry.setOnClickListener(countryListener);

        //      bDateListener
        View.OnClickListener bDateListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        showDatePickerDialog();
                    }
                };

        binding.vClickerDate.setOnClickListener(bDateListener);
        binding.tvProfileBirthDate.setOnClickListener(bDateListener);

        //      bTimeListener
        View.OnClickListener bTimeListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        showTimePickerDialog();
                    }
                };

        binding.vClickerTime.setOnClickListener(bTimeListener);
        binding.tvProfileBirthTime.setOnClickListener(bTimeListener);

        //      avatarListener
        View.OnClickListener avatarListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        // Offers the pick_ava_types entries. The tapped index goes to pickImage,
                        // where 0 is camera and 1 is gallery.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.select_avatar_title)
                                .setItems(
                                        getResources().getStringArray(R.array.pick_ava_types), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                pickImage(which);
                                            }
                                        });
                        AlertDialog dialog = builder.show();
                        UiUtil.customizeAlertDialog(dialog);
                    }
                };

        binding.vClickerAvatar.setOnClickListener(avatarListener);
        binding.ivProfileAvatar.setOnClickListener(avatarListener);

        //      genders side
        View.OnClickListener genderWomanListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        setSex(CustomerProfileInfo.Gender.FEMALE);
                    }
                };

        binding.vgGenderWoman.setOnClickListener(genderWomanListener);

        View.OnClickListener genderManListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        setSex(CustomerProfileInfo.Gender.MALE);
                    }
                };

        binding.vgGenderMan.setOnClickListener(genderManListener);

        binding.svDateAccurate.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Turning the accuracy switch off only shows a notice. The switch stays
                        // off, and its state is read when saving.
                        if (!isChecked) {
                            showWarningAlert(
                                    getString(R.string.switch_warning_message),
                                    getString(R.string.str_notice),
                                    DialogButton.create(R.string.ok, null),
                                    null,
                                    null);
                        }
                    }
                });

        binding.doneImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCallCloseProfile();
                    }
                });


        // Back presses and outside taps do not dismiss the profile. It closes only through the
        // done button or the warning actions, which run closeProfile.
        setCancelable(false);
    }

    /**
     * Opens the country list preselected with the shown country, or the stored one if the view is
     * empty. Request code 401 routes the choice back through onActivityResult.
     */
    private void onCountyClick() {
        hideKeyboard();

        String country = binding.tvCountry.getText() != null ? binding.tvCountry.getText().toString() : null;
        if (country == null || country.length() <= 0)
            country = SharedPreferencesUtil.getCountry();

        CountryDialogFragment countryFrag = new CountryDialogFragment();
        Bundle args = new Bundle();
        args.putString("country_key", country);
        countryFrag.setArguments(args);
        countryFrag.setTargetFragment(this, 401);
        countryFrag
                .show(getActivity().getSupportFragmentManager(), "country_dialog_fragment");
    }

    /**
     * A restored country dialog whose target is some other kind of fragment is pointed back at
     * this one with code 401. A null target is left as it is.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CountryDialogFragment countryDialogFragment =
                getFragmentManager() != null ?
                        (CountryDialogFragment) getFragmentManager().findFragmentByTag("country_dialog_fragment")
                        : null;
        if (countryDialogFragment != null) {
            if (countryDialogFragment.getTargetFragment() != null && !(countryDialogFragment.getTargetFragment() instanceof ProfileDialogFragment)) {
                countryDialogFragment.setTargetFragment(this, 401);
            }
        }
    }

    /**
     * Checks run in order and stop at the first warning: offline, missing fields, non-English
     * text, then age. "Later" choices close and save anyway, while "add now" and "correct now"
     * keep the dialog open. An age under 14, or no birth date, also closes and saves once
     * acknowledged or cancelled. Ages 14 to 17 show a notice and close.
     */
    private void onCallCloseProfile() {
        SoltetraApplication application = SoltetraApplication.getInstance();
        if (application.isOnline()) {
            String emptyFields = getEmptyFields();
            if (emptyFields == null) {
                String enFields = getIsEnglishFields();
                if (enFields == null) {
                    // birthYearsOld is called before the null check on birthDate. A null birthDate
                    // still leads to the under-14 warning below.
                    int dateOld = UiUtil.birthYearsOld(birthDate);
                    if (birthDate == null || dateOld < 14) {
                        showWarningAlert(
                                getString(R.string.str_14_text, dateOld),
                                getString(R.string.str_14_title),
                                DialogButton.create(R.string.ok, () -> this.closeProfile(true)),
                                null,
                                () -> this.closeProfile(true));
                        return;
                    }

                    // With dateOld of 16, for example, the 14–17 notice is shown and closeProfile
                    // runs straight after, without waiting for the notice.
                    if (dateOld <= 17) {
                        UiUtil.alertWithTitleOk(
                                getString(R.string.str_14_17_text),
                                getString(R.string.str_14_17_title),
                                getContext());
                    }
                    closeProfile();
                } else {
                    showWarningAlert(
                            enFields,
                            getString(R.string.str_profile_english),
                            DialogButton.create(R.string.correctnow, null),
                            DialogButton.create(R.string.later, () -> this.closeProfile(true)),
                            null);
                }
            } else
                showWarningAlert(
                        emptyFields,
                        getString(R.string.str_missing_birth),
                        DialogButton.create(R.string.addnow, null),
                        DialogButton.create(R.string.later, () -> this.closeProfile(true)),
                        null);
        } else {
            warningAlertNoInet();
        }
    }

    /**
     * Closing from this warning saves and syncs only when the user is authorised; otherwise the
     * dialog just dismisses. The same action runs for the button and for cancel.
     */
    public void warningAlertNoInet() {
        Runnable closeProfileFunction =
                () -> {
                    closeProfile(SharedPreferencesUtil.isAuthorized());
                };
        showWarningAlert(
                getString(R.string.no_internet_no_profile_message),
                getString(R.string.str_notice),
                DialogButton.create(R.string.close, closeProfileFunction),
                null,
                closeProfileFunction);
    }

    /**
     * Shows at most one warning at a time and needs at least one button; with none, only a log
     * line is written. Cancelling by back or outside tap runs onDismiss. A null action on a button
     * just closes the alert.
     */
    private void showWarningAlert(
            String message,
            String title,
            @Nullable DialogButton positiveButton,
            @Nullable DialogButton negativeButton,
            @Nullable Runnable onDismiss) {
        // A second warning while one is on screen is dropped, not queued, so its actions never
        // run.
        if (isWarningShowing) {
            String logMessage = "Profile dialog";
            SLog.d(logMessage, "Can't show alert with title " + title + " because another dialog is showed");
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // set dialog message
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle(title);

        if (positiveButton != null) {
            alertDialogBuilder.setPositiveButton(
                    positiveButton.buttonLabelResId(),
                    (dialog, id) -> {
                        isWarningShowing = false;
                        // cancel() also fires the cancel listener set below, so onDismiss can run
                        // after a button tap as well.
                        dialog.cancel();
                        Runnable additionalAction = positiveButton.additionalActions();
                        if (additionalAction != null) {
                            additionalAction.run();
                        }
                    });
        }

        if (negativeButton != null) {
            alertDialogBuilder.setNegativeButton(
                    negativeButton.buttonLabelResId(),
                    (dialog, id) -> {
                        isWarningShowing = false;
                        dialog.cancel();
                        Runnable additionalAction = negativeButton.additionalActions();
                        if (additionalAction != null) {
                            additionalAction.run();
                        }
                    });
        }

        if (positiveButton == null && negativeButton == null) {
            String logMessage = "Profile dialog";
            SLog.d(logMessage, "Can't show alert with title " + title + " without buttons");
        } else {
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setOnCancelListener(
                    dialog -> {
                        isWarningShowing = false;
                        dialog.cancel();
                        if (onDismiss != null) {
                            onDismiss.run();
                        }
                    });
            // create and show alert dialog
            AlertDialog alertDialogAndroid = alertDialogBuilder.show();
            UiUtil.customizeAlertDialog(alertDialogAndroid);
            // The flag is set only once an alert has actually been shown; the button and cancel
            // handlers clear it.
            isWarningShowing = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the birth time in case the hour format changed while the dialog was in the
        // background.
        hourFormatObserver.applyNewFormat(binding.tvProfileBirthTime);
        subscribeToProfileUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeProfileUpdates();
    }

    /**
     * Uses the new-messages filter from NotifyUtil; each matching local broadcast reloads the
     * form.
     */
    private void subscribeToProfileUpdates() {
        IntentFilter filter = NotifyUtil.getNewMessagesFilter();
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(updateProfileReceiver, filter);
    }

    private void unsubscribeProfileUpdates() {
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(updateProfileReceiver);
    }


    /**
     * Passes the chosen image to the service helper for storing and remembers the request id. The
     * result comes back through onServiceCallback. The "add photo" label is hidden right away, and
     * shown again only if storing gives no URI.
     */
    private void copyAndScaleAvaFromGalery(final Uri avaUri) {
        SLog.d("Api", " profileDialogFragment::copyAndScaleAvaFromGalery call storeAva");
        storeAvaRequestId = getServiceHelper().storeAva(avaUri);
        binding.tvAddPhotoLabel.setVisibility(View.GONE);
    }

    @Override
    public void onServiceCallback(int requestId, Intent intent, int resultCode, Bundle resultData) {

        SLog.d("Test", "avaId" + storeAvaRequestId);
        SLog.d("Test", "requestId " + requestId);
        if (requestId == storeAvaRequestId) {
            SLog.d("SET IMAGE", "onServiceCallback 1:  " + requestId + "  ==?  " + storeAvaRequestId);
            if (resultCode == 0) {
                SLog.d("SET IMAGE", "onServiceCallback 2:  " + requestId + "  ==?  " + storeAvaRequestId);
                Uri avaUrl = resultData.getParcelable("RESULT");
                if (avaUrl != null) {
                    SharedPreferencesUtil.setCustomerAva(avaUrl);

                    setImage(avaUrl);
                    NotifyUtil.notifyFragmentsAboutNewAvaByLocalBroadcastManager(getActivity());

                    // The MIME type is derived from the URI's extension; for example "jpg" maps to
                    // "image/jpeg". If the URI has no recognisable extension, type is null.
                    String extension =
                            MimeTypeMap.getFileExtensionFromUrl(avaUrl.toString());
                    String type =
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    SLog.d("Api", " profileDialogFragment::onServiceCallback call sendPhoto");
                    getServiceHelper()
                            .sendPhoto(
                                    DeviceHardwareUtil.getDeviceId(getActivity()),
                                    SharedPreferencesUtil.getTimestamp(),
                                    type,
                                    avaUrl);
                } else {
                    binding.tvAddPhotoLabel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Loads the avatar as a circle. The current-time signature gives each call a new cache key, so
     * a new image stored under the same URI is not served from Glide's cache.
     */
    private void setImage(Uri uri) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SLog.d("SET IMAGE", "SET IMAGE:  " + uri);

            GlideRequest<Drawable> req =
                    GlideApp
                            .with(activity)
                            .load(uri)
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .circleCrop();

            // The default avatar serves as placeholder and error image when it resolves; otherwise
            // the load has neither.
            Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.avatar);
            if (drawable == null) {
                req.into(binding.ivProfileAvatar);
            } else {
                req.placeholder(drawable)
                        .error(drawable)
                        .into(binding.ivProfileAvatar);
            }
        } else {
            SLog.d("SET IMAGE", "CAN'T SET IMAGE:  " + uri + " NO CONTEXT");
        }


    }

    private void closeProfile() {
        closeProfile(true);
    }

    /**
     * With update true it writes the form to preferences and syncs if anything changed.
     * dismissAllowingStateLoss lets it close even after the instance state has been saved.
     */
    private void closeProfile(boolean update) {
        if (update) {
            startUpdateFromSwipe();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Preselects this session's pick, or the stored time if nothing has been picked yet.
     */
    private void showTimePickerDialog() {
        LocalTime time = birthTime != null ? birthTime : oldBirthTime;
        TimePickerFragment.show(getFragmentManager(), this, time);
    }

    private void showDatePickerDialog() {
        LocalDate date = birthDate != null ? birthDate : oldBirthDate;
        DatePickerFragment.show(getFragmentManager(), this, date);
    }

    @Override
    public void onPickTime(LocalTime time) {
        birthTime = time;
        binding.tvProfileBirthTime.setText(time.toString(SoltetraApplication.getInstance().getTimeFormatter()));
        binding.tvProfileBirthTime.setTypeface(robotoRegular);
    }

    @Override
    public void onPickDate(LocalDate date) {
        // Dates after yesterday are clamped to yesterday. If today is the 10th, picking the 10th
        // or the 12th stores the 9th. The date is then shown in the default locale's date format.
        LocalDate today = LocalDate.now();
        today = today.minusDays(1);
        if (date.isAfter(today)) {
            date = today;
        }

        birthDate = date;
        binding.tvProfileBirthDate.setText(
                DateFormat.getDateInstance().format(birthDate.toDate()));
        binding.tvProfileBirthDate.setTypeface(robotoRegular);
    }

    /**
     * The index matches the order of pick_ava_types: 0 camera, 1 gallery. Any other index does
     * nothing.
     */
    public void pickImage(int resId) {
        switch (resId) {
            case 0:
                tryToCaptureImage();
                break;
            case 1:
                openGalleryApp();
                break;
        }
    }

    /**
     * On devices without a camera the choice is silently ignored.
     */
    private void tryToCaptureImage() {
        if (isSupportCamera) {
            captureImage();
        }
    }

    /**
     * Above API 22 the camera gets a FileProvider content URI, with authority package name plus
     * ".fileprovider". Older versions get a plain file URI. If the output file cannot be created,
     * nothing is launched.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File outputFile = ImageUtil.newCameraOutputFile(getActivity());
        if (outputFile != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                cameraOutputUri =
                        FileProvider.getUriForFile(
                                getContext(),
                                getContext().getPackageName() + ".fileprovider",
                                outputFile);
            } else {
                cameraOutputUri = Uri.fromFile(outputFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
            startActivityForResult(intent, 200);
        } else {
            SLog.e("Profile", "Can't create file to capture photo.");
        }
    }

    private void onPickCountry(String s) {
        if (TextUtils.isEmpty(s)) binding.tvCountry.setTypeface(robotoLight);
        else {
            binding.tvCountry.setText(s);
            binding.tvCountry.setTypeface(robotoRegular);
            country = s;
        }
    }

    /**
     * Any image from a content picker; the chosen URI comes back under request code 100.
     */
    private void openGalleryApp() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 100);
    }

    /**
     * Switches an edit field to regular weight when it has text and to light weight when empty,
     * matching the fonts applied at load.
     */
    private class SoltetraTextWatcher implements TextWatcher {

        private final EditText view;

        private SoltetraTextWatcher(EditText v) {
            view = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            view.setTypeface(s.length() > 0 ? robotoRegular : robotoLight);
        }
    }

    /**
     * Immutable label-and-action pair for showWarningAlert, with its implementation generated by
     * AutoValue. A null action makes the button only close the alert.
     */
    @AutoValue
    abstract static class DialogButton {
        static DialogButton create(Integer buttonLabelResId, @Nullable Runnable additionalActions) {
            return new AutoValue_ProfileDialogFragment_DialogButton(buttonLabelResId, additionalActions);
        }

        abstract Integer buttonLabelResId();

        @Nullable
        abstract Runnable additionalActions();
    }
}
