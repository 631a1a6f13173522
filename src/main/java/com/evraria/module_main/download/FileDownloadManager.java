/*
 * Starts a single file download with the FileDownloader library and forwards its lifecycle events
 * to an optional DownloaderListener. downloadFile first returns early when a file already exists
 * at the target path. Otherwise it initializes the library and wraps the caller's listener in a
 * FileDownloadListener, which logs events and forwards start, progress, completion and errors. The
 * one task then runs through a queue set with a single automatic retry. Every forward checks the
 * listener for null first.
 */
package com.evraria.module_main.download;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

public class FileDownloadManager {


    public static void downloadFile(final Context context, String url, final String filePath, final DownloaderListener listener) {

        // An existing file counts as finished: the listener gets onCompleted with a null task, and
        // no setup or download happens.
        if (FileUtils.isFileExists(filePath)) {
            if (listener!=null){
                listener.onCompleted(null);
            }
            return;
        }
        // Runs on every call that reaches a real download, before getImpl().create below.
        FileDownloader.setup(context);
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                Log.d("fileDownloader===>", "pending");
            }

            @Override
            protected void started(BaseDownloadTask task) {
                if (listener!=null){
                    listener.started();
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                Log.d("fileDownloader===>", "connected etag==" + etag + "isContinue==" + isContinue);
            }


            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtils.d(soFarBytes, totalBytes);
                // Percent of bytes received: for example 512 of 2048 bytes gives 25.0, which is
                // floored to 25 for onProgress.
                double a = (double) soFarBytes / (double) totalBytes * 100;
                Log.d("fileDownloader===>", "progress===" + a);
                if (listener!=null){
                    listener.onProgress((int) Math.floor(a));
                }

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

                Log.d("fileDownloader===>", "blockComplete");
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {

                Log.d("fileDownloader===>", "completed");
                if (listener!=null){
                    // Unlike the early-exit path, this passes the finished task.
                    listener.onCompleted(task);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {


            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

                Log.d("fileDownloader===>", "error" + e.getMessage());
                if (listener!=null){
                    // Only the message text is forwarded, which can be null when the exception has
                    // none.
                    listener.onError(e.getMessage());
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {

                Log.d("fileDownloader===>", "warn");
            }
        };
        // The URL doubles as the task tag, and filePath is the destination.
        BaseDownloadTask fileTask = FileDownloader.getImpl().create(url)
                .setTag(url)
                .setPath(filePath);

        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);
        // One automatic retry happens before error is reported.
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadTogether(fileTask);
        // Nothing downloads until start, and the listener methods are called later as the download
        // proceeds.
        queueSet.start();

    }
}
