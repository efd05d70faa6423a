/*
 * Image helpers for camera capture and avatar upload. newCameraOutputFile supplies a temporary
 * JPEG path for a camera app to write into. saveCustomerAva turns a chosen image into a small
 * square JPEG: it reads the EXIF orientation, gets a downsampled centre-cropped bitmap from
 * scaleBitmap, straightens it with rotateBitmap and compresses it into app storage. If any step
 * fails, the caller gets the source Uri back.
 */
package com.bravovel.soltetra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import com.bravovel.soltetra.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ImageUtil {
    private static final String TAG = "ImageUtil";


    public static File newCameraOutputFile(Context context) {
        if (context == null) {
            SLog.d(TAG, "can't create output file because context is null");
            return null;
        }
        // The external cache is preferred; when it is unavailable the internal cache is used
        // instead.
        File folder = context.getExternalCacheDir();
        if (folder == null) {
            folder = context.getCacheDir();
        }
        try {
            File tmpFolder = new File(folder, "pictures_tmp");
            if (!tmpFolder.exists()) {
                tmpFolder.mkdirs();
            }
            // Returns null when the file cannot be created; createTempFile adds a unique part
            // between the prefix and the suffix.
            return File.createTempFile("IMG_", ".jpg", tmpFolder);
        } catch (IOException e) {
            return null;
        }
    }


    public static Uri saveCustomerAva(Uri sourceImage, Context context) {
        FileOutputStream out = null;
        InputStream   in = null;
        ParcelFileDescriptor pfd = null;
        try {
            final Uri imageUri = sourceImage;
            in = context.getContentResolver().openInputStream(imageUri);
            pfd = context.getContentResolver().openFileDescriptor(sourceImage, "r");
            FileDescriptor fd = pfd.getFileDescriptor();
            // The stream is used only for EXIF, while pixels are decoded through the separate file
            // descriptor. Orientation defaults to 1, meaning no rotation, when the tag is missing.
            ExifInterface exifInterface = new ExifInterface(in);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            int width = (int) context.getResources().getDimension(R.dimen.ava_server_size);
            SLog.d(TAG, "src bitmap width" + width);

            Bitmap scaleBitmap = scaleBitmap(fd, width, context);
            if (scaleBitmap == null) {
                SLog.d(TAG, "Can't decode src image: " + sourceImage);
                return sourceImage;
            }
            Bitmap bitmap = rotateBitmap(orientation, scaleBitmap);
            // sameAs compares size, config and pixels. When they match, as for an unrotated image,
            // scaleBitmap is kept, because bitmap may be that same object and it is recycled after
            // compression.
            if (!bitmap.sameAs(scaleBitmap)) {
                SLog.d(TAG, "scaleBitmap and bBitmapRotate is not same, then recycle");
                scaleBitmap.recycle();
            }
            // Each call overwrites the same file in internal storage, and the returned Uri points
            // at it.
            File file = new File(context.getFilesDir(), "customer_ava.jpg");
            out = new FileOutputStream(file);
            // Compress image for upload
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            bitmap.recycle();
            return Uri.fromFile(file);
        } catch (FileNotFoundException e) {
            SLog.e(TAG, "Can't open src image: " + sourceImage, e);
        } catch (IOException e) {
            SLog.e(TAG, "Some IO error when converting customer ava: " + sourceImage, e);
        } finally {
            // Every opened resource is closed on each path, including the early return, and close
            // errors are ignored.
            try {
                if (pfd!=null)
                    pfd.close();
            } catch (Exception ignore) {

            }
            try {
                if (in!=null)
                    in.close();
            } catch (Exception ignore) {

            }
            try {
                if (out != null)
                     out.close();
            } catch (Exception ignore) {

            }
        }
        return sourceImage;
    }

    private static Bitmap rotateBitmap(int orientation, Bitmap bitmap) {
        Bitmap outBitmap;
        Matrix matrix = new Matrix();
        switch (orientation) {
            default:
            // Unknown orientations, including flipped ones, fall through to the identity matrix,
            // so the image is copied unrotated.
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
        }
        outBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return outBitmap;
    }


    private static Bitmap scaleBitmap(FileDescriptor fileDescriptor, int dstWidth, Context context) {
        Bitmap bitmap;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
        int srcWidth = opts.outWidth;
        int sreHeight = opts.outHeight;
        float scale = 1f;
        // Both branches divide the shorter side by the target size, and only when that side is
        // larger than the target; a zero target leaves scale at 1.
        if (srcWidth < sreHeight) {
            if (srcWidth > dstWidth && dstWidth != 0) {
                scale = (float) srcWidth / dstWidth;
            }
        } else {
            if (sreHeight > dstWidth && dstWidth != 0) {
                scale = (float) sreHeight / dstWidth;
            }
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // Example: a 3000x4000 image with target 300 gives scale 10. The decoder treats
        // inSampleSize as a power of two, using 8 and giving a 375x500 bitmap, which
        // extractThumbnail centre-crops to 300x300 while recycling its input.
        o2.inSampleSize = Math.round(scale);
        bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, o2);
        return ThumbnailUtils.extractThumbnail(bitmap, dstWidth, dstWidth, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
