/*
 * Passes a source image Uri to ImageUtil.saveCustomerAva and returns the Uri that call produces,
 * letting IOException reach the caller. The source Uri is the only state and travels through a
 * Parcel as a nested Parcelable.
 */
package com.bravovel.soltetra.commands.util;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravovel.soltetra.commands.SFBaseCommand;
import com.bravovel.soltetra.util.ImageUtil;

import java.io.IOException;

public class CacheOptimizedPhotoCopyCommand extends SFBaseCommand<Uri> {

    private Uri srcUri;

    public CacheOptimizedPhotoCopyCommand(Uri srcUri) {
        this.srcUri = srcUri;
    }

    @Override
    public Uri execute(Context context) throws IOException {

        return ImageUtil.saveCustomerAva(srcUri, context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.srcUri, 0);
    }

    private CacheOptimizedPhotoCopyCommand(Parcel in) {
        // Reads back the Uri written by writeToParcel, using this class's class loader for
        // unmarshalling. CREATOR is the only caller of this private constructor.
        this.srcUri = (Uri) in.readParcelable(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<CacheOptimizedPhotoCopyCommand> CREATOR = new Parcelable.Creator<CacheOptimizedPhotoCopyCommand>() {
        @Override
        public CacheOptimizedPhotoCopyCommand createFromParcel(Parcel source) {
            return new CacheOptimizedPhotoCopyCommand(source);
        }

        @Override
        public CacheOptimizedPhotoCopyCommand[] newArray(int size) {
            return new CacheOptimizedPhotoCopyCommand[size];
        }
    };
}
