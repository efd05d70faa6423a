/*
 * Uploads a HistoricalPurchasesDto to the server and returns the Integer the service call yields.
 * Before uploading, it checks the stored authorization flag and, if that flag is unset, runs
 * AuthorizeUtil.authorize with the application context. The upload then goes ahead whether or not
 * that authorization finished. The DTO is the command's only state and the one value written to
 * and read from a Parcel.
 */
package com.bravovel.soltetra.commands.rest;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.commands.util.AuthorizeUtil;
import com.bravovel.soltetra.exception.InternetConnectionException;
import com.bravovel.soltetra.network.pojos.GsonWrapper;
import com.bravovel.soltetra.network.pojos.request.HistoricalPurchasesDto;
import com.bravovel.soltetra.network.retrofitservices.UploadHistoricalPurchasesService;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

import java.io.IOException;
import java.sql.SQLException;

public class UploadHistoricalPurchasesCommand extends BaseRestCommand<Integer, UploadHistoricalPurchasesService> {

    private HistoricalPurchasesDto historicalPurchasesDto;

    private static final String TAG = "UploadHistoricalPurchasesCommand";
    public UploadHistoricalPurchasesCommand(HistoricalPurchasesDto historicalPurchasesDto) {
        super(UploadHistoricalPurchasesService.class);
        this.historicalPurchasesDto = historicalPurchasesDto;
    }

    public UploadHistoricalPurchasesCommand(Parcel in) {
        super(UploadHistoricalPurchasesService.class);
        this.historicalPurchasesDto = (HistoricalPurchasesDto) in.readSerializable();
    }

    @Override
    public Integer executeRequest(Context context) throws InternetConnectionException, IOException, SQLException {
        SLog.d(TAG, "START executeRequest");
        // AuthorizeUtil.authorize returns nothing and can return early, either because another
        // authorization is in progress or because it refuses. So the session is not guaranteed to
        // be authorized when the upload below starts.
        if(!SharedPreferencesUtil.isAuthorized()){
            SLog.d(TAG, "RELOGIN");
            // Uses the application-wide context, not the context passed to executeRequest.
            AuthorizeUtil.authorize( SoltetraApplication.getInstance().getApplicationContext());
            SLog.d(TAG, "FINISH RE AUTH ");
        }
        GsonWrapper body = new GsonWrapper(historicalPurchasesDto);
        // The service's Integer result becomes the command's result unchanged.
        return getService().uploadHistoricalPurchases(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.historicalPurchasesDto);
    }

    public static final Parcelable.Creator<UploadHistoricalPurchasesCommand> CREATOR = new Parcelable.Creator<UploadHistoricalPurchasesCommand>() {
        @Override
        public UploadHistoricalPurchasesCommand createFromParcel(Parcel source) {
            return new UploadHistoricalPurchasesCommand(source);
        }

        @Override
        public UploadHistoricalPurchasesCommand[] newArray(int size) {
            return new UploadHistoricalPurchasesCommand[size];
        }
    };
}
