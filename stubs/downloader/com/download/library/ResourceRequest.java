// Stand-in for Downloader's ResourceRequest (com.download.library): the library is not served by
// Maven Central. Downloads the url to the target file with OkHttp on a background thread and reports
// start, progress and the result on the main looper. The result always carries Uri.fromFile(target);
// a failure also carries the Throwable and deletes the partial file.
package com.download.library;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResourceRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final t extra = new t();

    public ResourceRequest E(String url) {
        extra.url = url;
        return this;
    }

    public ResourceRequest k() {
        return y(true);
    }

    public ResourceRequest y(boolean quickProgress) {
        extra.quickProgress = quickProgress;
        return this;
    }

    public ResourceRequest C(File target) {
        extra.file = target;
        return this;
    }

    public void g(h_2 listener) {
        new Thread(() -> download(listener)).start();
    }

    private void download(h_2 listener) {
        String url = extra.url;
        File file = extra.file;
        long startTime = System.currentTimeMillis();
        Throwable error = null;
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            long length = body.contentLength();
            String disposition = response.header("Content-Disposition");
            String mimetype = body.contentType() != null ? body.contentType().toString() : null;
            handler.post(() -> listener.onStart(url, null, disposition, mimetype, length, extra));
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long interval = extra.quickProgress ? 0 : 1000;
            long lastReport = 0;
            long reported = 0;
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            // FileOutputStream starts the target from byte 0 and no Range header is sent, so
            // unlike the real Downloader an interrupted download is never resumed.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= interval) {
                        lastReport = now;
                        reported = downloaded;
                        long done = downloaded;
                        handler.post(() -> listener.onProgress(url, done, length, now - startTime));
                    }
                }
            }
            if (reported != downloaded) {
                long done = downloaded;
                long usedTime = System.currentTimeMillis() - startTime;
                handler.post(() -> listener.onProgress(url, done, length, usedTime));
            }
        } catch (Throwable e) {
            error = e;
            file.delete();
        }
        Throwable result = error;
        handler.post(() -> listener.onResult(result, Uri.fromFile(file), url, extra));
    }
}
