/*
 * Downloads audio over HTTP with OkHttp into the directory and file names given by VoiceCache, and
 * reports progress and outcome to a DownloadListener. A lazily created shared instance holds one
 * client and the last listener passed to download, and setContext must be called before download.
 * download first asks the cache for the file and, on a hit, reports success at once; otherwise it
 * enqueues an asynchronous call. preload and download both hand successful responses to
 * writeToFile, which streams the body to disk, reports a percent after each chunk, deletes the
 * file on failure and reports success only if no IOException occurred. Listener calls on the
 * network path run on OkHttp's callback thread.
 */
package com.alex.voice.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alex.voice.cache.VoiceCache;
import com.alex.voice.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint("StaticFieldLeak")
public class VoiceDownloadUtil {
    private final String TAG = "VoiceDownloadUtil";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static VoiceDownloadUtil instance;
    /**
     * Set only through setContext; download only checks that it is not null.
     */
    private static Context context;
    private OkHttpClient client;
    /**
     * Overwritten by each download call; DownloadHandler reads this field rather than a per-call
     * listener.
     */
    private DownloadListener listener;
    // never assigned; progress is reported directly to the listener instead
    private VoiceDownloadUtil.DownloadHandler handler;

    public VoiceDownloadUtil() {
        client = new okhttp3.OkHttpClient();
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * Returns the same object after the first call, though the public constructor can still build
     * separate instances, each with its own client and listener.
     */
    public static VoiceDownloadUtil getInstance() {
        if (instance == null) {
            instance = new VoiceDownloadUtil();
        }

        return instance;
    }

    /**
     * Fetches the url with no listener and without checking the cache first, so a cached file is
     * fetched and written again; failures are only logged.
     */
    public void preload(String url) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d(TAG, "onFailure" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the unsuccessful response releases its connection, and nothing is
                // written to disk.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                writeToFile(url, response, null);
            }
        });
    }

    public void download(final String url, final DownloadListener listener) {
        // Throws before any request is made if setContext was never called.
        if (context == null) {
            throw new RuntimeException("VoiceDownloadUtil请在Application中使用 SPlayer.init()方法");
        }
        this.listener = listener;
        // A non-null result means the url is already cached, so no request is made.
        File file = VoiceCache.getInstance().getCachedFile(url);
        if (file == null) {
            Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    if (listener != null) {
                        listener.onDownloadFailed(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // For a non-success status the body is closed, and the status code is wrapped
                    // in an IOException for the listener.
                    if (!response.isSuccessful()) {
                        response.close();
                        if (listener != null) {
                            listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                        }
                        return;
                    }
                    writeToFile(url, response, listener);
                }
            });
        } else {
            if (listener != null) {
                // A cache hit is reported on the caller's thread as 100 percent, followed by the
                // file built from the cache path and url.
                listener.onDownloading(100);
                listener.onDownloadSuccess(new File(VoiceCache.getInstance().getCachePath(), VoiceCache.getInstance().getFileName(url)));
            }
        }
    }

    /**
     * The cache derives the file name from the url, so preload and download of one url
     * write the same file.
     */
    private void writeToFile(String url, Response response, DownloadListener listener) {
        File cacheDir = new File(VoiceCache.getInstance().getCachePath());
        if (!cacheDir.exists()) {
            // The result of mkdirs is not checked, so a failure here shows up when the
            // FileOutputStream is opened.
            cacheDir.mkdirs();
        }

        File file = new File(cacheDir, VoiceCache.getInstance().getFileName(url));
        // requireNonNull throws NullPointerException for a missing body, and because this is
        // outside the try it never reaches the listener.
        InputStream inputStream = Objects.requireNonNull(response.body()).byteStream();
        OutputStream outputStream = null;
        boolean failed = false;

        try {
            outputStream = new FileOutputStream(file);
            byte[] buff = new byte[1024 * 10];
            long downloaded = 0L;
            //获取下载总大小
            long target = Objects.requireNonNull(response.body()).contentLength();

            while (true) {
                int readed;
                if ((readed = inputStream.read(buff)) == -1) {
                    //下载完
                    break;
                }
                outputStream.write(buff, 0, readed);
                //累加已经下载的
                downloaded += readed;
                // Percent is bytes so far over the content length: for example, 5120 of 10240
                // bytes gives 1.0f*5120/10240*100 = 50. The float factor keeps integer division
                // from truncating to 0.
                int percent = (int) (1.0f * downloaded / target * 100);
                if (listener != null) {
                    listener.onDownloading(percent);
                }
            }
        } catch (IOException e) {
            // The flag lets the finally block delete the partial file and skip the success report.
            failed = true;
            if (listener != null) {
                listener.onDownloadFailed(e);
            }
        } finally {
            // streams are closed on every path; success is reported only when nothing failed
            try {
                inputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                }
                if (failed) {
                    // Removes the incomplete file so that truncated data does not stay at the
                    // cached path.
                    file.delete();
                }
                if (listener != null && !failed) {
                    listener.onDownloadSuccess(new File(VoiceCache.getInstance().getCachePath(), VoiceCache.getInstance().getFileName(url)));
                }
            } catch (IOException e) {
                // A close error after a complete copy is reported as a failure, but the file is
                // kept because failed is still false.
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
            }
        }


    }

    private class DownloadHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The message codes are: 1 is success built from the url in obj, 2 is progress with an
            // Integer percent, 3 is failure with an Exception, and 4 is success with a File.
            switch (msg.what) {
                case 1:
                    listener.onDownloading(100);
                    listener.onDownloadSuccess(new File(VoiceCache.getInstance().getCachePath(), VoiceCache.getInstance().getFileName(String.valueOf(msg.obj))));
                    break;
                case 2:
                    listener.onDownloading((Integer) msg.obj);
                    break;
                case 3:
                    listener.onDownloadFailed((Exception) msg.obj);
                    break;
                case 4:
                    listener.onDownloadSuccess((File) msg.obj);
                default:
                    break;
            }
        }

    }
}
