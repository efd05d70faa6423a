/*
 * Loads images into ImageViews, using each view's tag string as both the cache key and the image
 * location. loadImage(ImageView) first checks an in-memory map. On a miss it starts a
 * DownloaderTask, which tries the tag as a file URI, then a copy in PATH named after the tag's
 * last segment, then the network or a plain file path. Network images are saved as PNG files in
 * PATH, so a later request finds them on disk. The map is shared between the UI caller and
 * background tasks, so every access synchronizes on the map itself.
 */
package com.bravovel.soltetra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class BitmapCache {
    /**
     * Created lazily by getInstance; the constructor is private, so callers must go through it.
     */
    private static BitmapCache instance;
    /**
     * A task that finds 30 or more entries clears the whole map rather than evicting single
     * entries.
     */
    private final static int MAX_CACH_SIZE = 30;
    /**
     * Before adding a task, a list with more than 10 entries loses its oldest, so the list holds
     * at most 11 tasks; finished tasks stay in it until pushed out.
     */
    private final static int MAX_DOWNLOADER_COUNT = 10;
    /**
     * Values can be null, because loadImage(String) returns null on a failed decode and that
     * result is still stored.
     */
    private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private ArrayList<DownloaderTask> downloader = new ArrayList<DownloaderTask>();
    private static String PATH;
    private static final String TAG = "BitmapCache";

    static {
        // Chosen once when the class loads: external storage if it is mounted, otherwise the
        // download cache directory. The trailing slash lets PATH + fileName form a full path.
        if (!(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
            PATH = Environment.getDownloadCacheDirectory() + "/appData/Soltetra/";

        } else {
            PATH = Environment.getExternalStorageDirectory() + "/appData/Soltetra/";
        }
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    private BitmapCache() {
    }

    /**
     * A null or recycled bitmap under the tag counts as a miss and triggers a new download task.
     */
    public void loadImage(ImageView image) {
        boolean getImageFromCacheSuccessfully = false;
        synchronized (cache) {
            if (cache.containsKey(image.getTag())) {
                Bitmap bm = cache.get(image.getTag());
                if ((bm != null) && (!bm.isRecycled())) {
                    image.setImageBitmap(bm);
                    getImageFromCacheSuccessfully = true;
                }
            }
        }
        if (!getImageFromCacheSuccessfully) {
            if (downloader.size() > MAX_DOWNLOADER_COUNT) {
                // cancel(true) may interrupt a running task; that task's onPostExecute is then not
                // called.
                downloader.get(0).cancel(true);
                downloader.remove(0);
            }
            downloader.add(new DownloaderTask());
            downloader.get(downloader.size() - 1).execute(image);
        }
    }

    private Bitmap loadImage(String uri) {
        Bitmap bm = null;
        try {
            URI ur = new URI(uri);
            File f = new File(ur);
            bm = BitmapFactory.decodeFile(f.getAbsolutePath());
        } catch (Exception e) {
            try {
                bm = BitmapFactory.decodeFile(uri);
            } catch (Exception ex) {
                Log.e(TAG, "loadImage from SD-CARD exception  " + ex);
            }
        }
        if (bm == null || bm.isRecycled()) {
            bm = null;
        }
        return bm;
    }

    /**
     * Only drops references; bitmaps are not recycled, so views still showing them keep working.
     */
    public void clearCache() {

        synchronized (cache) {
            if (cache.size() > 0) {
                try {
                    cache.clear();

                } catch (Exception e) {
                    Log.i(TAG, "Error recycle bitmap during clear cache: " + e);
                }
            }
        }
    }

    /**
     * Returns the decoded bitmap even if saving it fails, because exceptions after decoding are
     * caught and bmp is kept. The file is named by the URL's last segment, so two URLs ending in
     * the same name share one file.
     */
    public Bitmap readBitmapFromNetwork(URL url) {
        InputStream is = null;
        BufferedInputStream bis = null;
        Bitmap bmp = null;
        FileOutputStream out = null;
        try {
            is = fetch(url.toString());
            bis = new BufferedInputStream(is);
            bmp = BitmapFactory.decodeStream(bis);
            // A null result means the body was not a decodable image; nothing is written to disk.
            if (bmp == null)
                return bmp;
            String filename = getFileName(url.toString());
            File dest = new File(PATH);
            if (!dest.exists())
                dest.mkdirs();
            File dest1 = new File(PATH, filename);
            out = new FileOutputStream(dest1);
            // PNG is lossless, so the quality value 90 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception ex) {
            Log.e(TAG, "Error load im 1  " + url.toString() + " -- " + ex.toString());
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
            try {
                if (is != null)
                    is.close();
                if (bis != null)
                    bis.close();
            } catch (IOException e) {
            }
        }
        return bmp;

    }

    /**
     * BufferedHttpEntity reads the entire body into memory before the stream is returned. The
     * status code is not checked, so an error page reaches the decoder, which yields null.
     */
    private InputStream fetch(String address) throws IOException {
        Log.e("BCACHE", "Address: " + address);
        HttpGet httpRequest = new HttpGet(URI.create(address));
        HttpClient httpclient = new DefaultHttpClient();
        HttpResponse response = (HttpResponse) httpclient.execute(httpRequest);
        HttpEntity entity = response.getEntity();
        BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
        InputStream instream = bufHttpEntity.getContent();
        return instream;
    }

    private String getFileName(String str) {
        String nm = str;
        if (nm == null)
            nm = "";
        else {
            int pos = nm.lastIndexOf('/');
            nm = "file.bin";
            if (pos >= 0) {
                nm = str.substring(pos + 1);
            }
            if (nm.equals(""))
                nm = "file.bin";
        }
        return nm;
    }

    private boolean isFilePresent(String name) {
        File dest = new File(PATH + getFileName(name));
        return dest.exists();
    }

    /**
     * Returns true only for strings that parse as absolute file URIs pointing to an existing file;
     * any parse or conversion failure gives false.
     */
    private boolean isFilePresentFull(String name) {
        File dest;
        try {
            dest = new File(new URI(name));
        } catch (Exception e) {
            return false;
        }
        return (dest != null) && dest.exists();
    }

    /**
     * Scales each axis separately, so the aspect ratio can change. Example: 200x100 to 100x100
     * uses factors 0.5 and 1.0.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * An inner class so the background work can reach the enclosing cache, PATH and loaders.
     */
    public class DownloaderTask extends AsyncTask<ImageView, Void, Bitmap> {
        private ImageView imageView = null;

        @Override
        protected Bitmap doInBackground(ImageView... imageViews) {
            Bitmap bm = null;
            // Kept so onPostExecute, which runs on the UI thread, can set the result on the same
            // view.
            imageView = imageViews[0];

            synchronized (cache) {
                // clearCache locks the same map again on this thread, which Java monitors allow
                // because they are reentrant.
                if (cache.size() >= MAX_CACH_SIZE) {
                    clearCache();
                }
            }

            if (isFilePresentFull((String) imageView.getTag())) {

                try {
                    bm = loadImage((String) imageView.getTag());
                    Log.e("LOAD IMAGE", "check isFilePresentFull 2 - " + bm);
                    synchronized (cache) { cache.put((String) imageView.getTag(), bm); }
                    return bm;
                } catch (Exception e) {
                    Log.e("ERROR LOAD IMAGE", "Errror load 1 from card by name - " + imageView.getTag());
                }
            }
            // Second source: the copy saved earlier by readBitmapFromNetwork, which sits under
            // PATH.
            if (isFilePresent((String) imageView.getTag())) {
                try {
                    bm = loadImage(PATH + getFileName((String) imageView.getTag()));
                    synchronized (cache) { cache.put((String) imageView.getTag(), bm); }
                    return bm;
                } catch (Exception e) {
                    Log.e("ERROR LOAD IMAGE", "Errror load 2 from card by name - " + imageView.getTag());

                }


            }
            try {
                String uri = (String) imageView.getTag();
                // A network result is not put in the map here; its saved file lets the next
                // request succeed at the PATH lookup instead.
                if (uri.startsWith("http")) {
                    URL url = new URL(uri);
                    bm = readBitmapFromNetwork(url);
                } else {
                    bm = loadImage(uri);
                    synchronized (cache) { cache.put((String) imageView.getTag(), bm); }
                }

            } catch (Exception ex) {
                Log.i(TAG, "Error load Bitmap from network:  " + ex + "    " + imageView.getTag());
                bm = null;
            }

            return bm;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null or recycled result leaves the view's current image unchanged.
            if ((result != null) && (!result.isRecycled())) {
                imageView.setImageBitmap(result);
            }
        }
    }

}
