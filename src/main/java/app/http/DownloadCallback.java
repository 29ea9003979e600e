/*
 * Saves a downloaded response body to a file named after the last part of fileUrl and reports the
 * outcome to a MessageHandler. Each report goes through MainThreadPoster.postResult with state 1
 * for progress, 0 for completion or -1 for failure, so the listener is called on the main thread.
 */
package app.http;

import app.http.handler.ResponseCallback;
import app.http.handler.MessageHandler;

import app.util2.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownloadCallback extends ResponseCallback {

    public final String savePath;

    public final String fileUrl;

    public final MessageHandler listener;
    public final MainThreadPoster dispatcher;

    public DownloadCallback(MainThreadPoster dispatcher, MessageHandler listener, String savePath, String fileUrl) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.savePath = savePath;
        this.fileUrl = fileUrl;
    }

    @Override
    public void onError(okhttp3.Call call, String errMsg) {
        // The incoming errMsg is dropped; the listener always gets this fixed text.
        MainThreadPoster.postResult(dispatcher, -1, 0, "Http request failed", listener);
    }

    @Override
    public void onResponse(okhttp3.Call call, Object response) {

        // The result arrives typed as Object and must be an OkHttp Response here.
        okhttp3.Response downloadRes = (okhttp3.Response) response;

        InputStream is = null;

        FileOutputStream fos = null;

        byte[] buf = new byte[2048];

        int len = 0;

        //create directory
        File dir = new File(savePath);

        if (!dir.exists()) {

            dir.mkdirs();

        }

        try {

            is = downloadRes.body().byteStream();

            long total = downloadRes.body().contentLength();

            // The name is the text after the last slash, e.g. "files/a.zip" gives "a.zip"; with no
            // slash, lastIndexOf returns -1 and the whole url is used.
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

            File file = new File(savePath, fileName);

            fos = new FileOutputStream(file);

            long sum = 0;

            while ((len = is.read(buf)) != -1) {

                fos.write(buf, 0, len);

                sum += len;

                // contentLength is -1 when the size is unknown, so no progress is posted then.
                if (total > 0) {

                    // Truncated percent done: 1024 of 4096 bytes gives 0.25 * 100 = 25.
                    int progress = (int) (sum * 1.0f / total * 100);

                    // download progress
                    MainThreadPoster.postResult(dispatcher, 1, progress, "", listener);

                }

            }

            fos.flush();

            CommonUtils.recordLogValue("HttpLog", "file.length==kb===" + file.length() / 1024);

            // This uses integer kilobytes, so only files of 3072 bytes or more count as complete;
            // a 2500-byte file gives 2 and is reported as an error.
            if(file.length()/1024 > 2){

                MainThreadPoster.postResult(dispatcher, 0, 100, file.getAbsolutePath(), listener);

            }else{

                MainThreadPoster.postResult(dispatcher, -1, 0, "Download inner error", listener);
            }


        } catch (Exception e) {

            e.printStackTrace();

            MainThreadPoster.postResult(dispatcher, -1, 0, "Download inner error:" + e.getMessage(), listener);

        } finally {

            if (is != null) {

                try {

                    is.close();

                } catch (Exception e) {
                }

            }

            if (fos != null) {

                try {

                    fos.close();

                } catch (Exception e) {
                }

            }
        }
    }
}
