/*
 * Deletes one file on whatever thread runs it and logs success or failure, with the file name, at
 * error level. Logger.deleting is raised for the duration so that LogFlushTask skips its
 * total-size pruning meanwhile.
 */
package tlog.core;

import android.util.Log;

import java.io.File;

import common.text.StrUtils;

public final class DeleteFileTask implements Runnable {

    public final File file;

    public DeleteFileTask(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        Logger.deleting = true;

        if(!file.delete()) {
            Log.e("TLogUtils", StrUtils.newBuilder("删除文件 ").append(file.getName()).append(" 失败!").toString());
        } else {
            Log.e("TLogUtils", StrUtils.newBuilder("删除文件 ").append(file.getName()).append(" 成功!").toString());
        }

        Logger.deleting = false;
    }
}
