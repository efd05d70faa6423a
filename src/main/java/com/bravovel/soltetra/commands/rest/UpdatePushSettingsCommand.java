/*
 * Sends a device's push-notification status to the server through UpdatePushSettingsService, and
 * can be passed between components as a Parcelable. The device id and PushStatus are either given
 * directly or read back from a Parcel. writeToParcel writes the id string first and then the
 * serializable status, which is the order the Parcel constructor reads them.
 */
package com.bravovel.soltetra.commands.rest;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.UpdatesResponce;
import com.bravovel.soltetra.network.pojos.request.PushStatus;
import com.bravovel.soltetra.network.retrofitservices.UpdatePushSettingsService;

public class UpdatePushSettingsCommand extends BaseUpdateCommand<UpdatePushSettingsService> {
    private String deviceId;
    private PushStatus pushStatus;

    public UpdatePushSettingsCommand(Parcel in) {
        super(UpdatePushSettingsService.class);
        this.deviceId = in.readString();
        this.pushStatus = (PushStatus) in.readSerializable();
    }

    public UpdatePushSettingsCommand(String deviceId, PushStatus pushStatus) {
        super(UpdatePushSettingsService.class);
        this.deviceId = deviceId;
        this.pushStatus = pushStatus;
    }

    @Override
    public UpdatesResponce getUpdatesResponce(Context context) {
        GsonWrapper body = new GsonWrapper(pushStatus);
        getService().updatePushSettings(deviceId, body);
        return new UpdatesResponce();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeSerializable(this.pushStatus);
    }

    public static final Parcelable.Creator<UpdatePushSettingsCommand> CREATOR = new Parcelable.Creator<UpdatePushSettingsCommand>() {
        @Override
        public UpdatePushSettingsCommand createFromParcel(Parcel source) {
            return new UpdatePushSettingsCommand(source);
        }

        @Override
        public UpdatePushSettingsCommand[] newArray(int size) {
            return new UpdatePushSettingsCommand[size];
        }
    };
}
