/*
 * Lazily created singleton that configures XLog and packages its log files. init must run, with
 * storage permission granted, before QxLog writes anything; it builds the logcat and date-named
 * file printers and, in debug mode, a console printer. getNetFilePrinter lazily builds a second
 * file printer in the same directory, with "net" names. The two zip methods compress the whole log
 * directory into the temp directory on an RxJava io thread, then either hand the path to a
 * listener or upload the archive.
 */
package com.qx.base.log;

import com.qx.base.config.HostConfig;
import android.Manifest;
import android.annotation.SuppressLint;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogUtils;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.Printer;
import com.qx.base.BaseApplication;
import com.qx.base.config.AppConfig;
import com.qx.base.listener.QxSuccessListener;
import com.qx.base.utils.SdcardUtils;
import com.qx.base.utils.UploadUtils;
import com.qx.permission.PermissionHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class QxLogHelper {

    //7*24小时
    private static final long MAX_TIME = 7* 24 * 60 * 60 * 1000;
    /**
     * 20 * 1024 * 1024 = 20971520 bytes; both file printers use this as the size limit in their
     * size-based backup strategy.
     */
    private static final long MAX_SIZE = 20 * 1024 * 1024;

    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile QxLogHelper instance = null;
    private QxLogHelper() {}
    public static QxLogHelper getInstance() {
        if (instance == null) {
            synchronized (QxLogHelper.class) {
                if (instance == null) {
                    instance = new QxLogHelper();
                }
            }
        }
        return instance;

    }

    /**
     * Built on the first call to getNetFilePrinter and reused after that.
     */
    private Printer netFilePrinter = null;

    //是否已经初始化
    public boolean initSuccess = false;

    /**
     * Calling init again after success does nothing. Without permission it also returns without
     * setting initSuccess, so a later call can still complete setup once permission is granted.
     */
    public void init(boolean isDebug) {
        //未获得存储权限时不初始化
        if(!PermissionHelper.hasPermissions(BaseApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return;
        }

        if(initSuccess){
            return;
        }
        // Integer.MIN_VALUE as the level lets records of every level through; filtering is left to
        // the callers.
        LogConfiguration logConfiguration = new LogConfiguration.Builder()
                .logLevel(Integer.MIN_VALUE)
                .tag(AppConfig.QX_LOG)
                .enableThreadInfo()
                .enableStackTrace(2)
                .enableBorder()
                .borderFormatter(null)
                .build();

        // Android 原生日志 logcat 本地日志 文件类
        com.elvishew.xlog.printer.AndroidPrinter logcatPrinter = new  com.elvishew.xlog.printer.AndroidPrinter(true);
        // Files here are named by date, backed up once they pass MAX_SIZE, and removed once their
        // last modification is older than MAX_TIME (604800000 ms, seven days).
        com.elvishew.xlog.printer.file.FilePrinter filePrinter = new  com.elvishew.xlog.printer.file.FilePrinter.Builder(getLogPath())
                .fileNameGenerator(new com.elvishew.xlog.printer.file.naming.DateFileNameGenerator())
                .backupStrategy(new com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy(MAX_SIZE))
                .cleanStrategy(new  com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy(MAX_TIME))
                .flattener(new QxFlattener())
                .build();

        //调试模式下额外输出到控制台
        if(isDebug) {
            com.elvishew.xlog.printer.ConsolePrinter consolePrinter = new com.elvishew.xlog.printer.ConsolePrinter();
            XLog.init(logConfiguration, logcatPrinter, consolePrinter, filePrinter);
        }else{
            XLog.init(logConfiguration, logcatPrinter, filePrinter);
        }

        // Set only after XLog.init has run, because QxLog reads this flag to decide whether XLog
        // is usable.
        initSuccess = true;
    }

    //网络日志打印文件
    public Printer getNetFilePrinter(){
        if (this.netFilePrinter != null) {
            return this.netFilePrinter;
        }
        // Shares the main log directory, size limit, age cleanup and flattener, but uses
        // QxFileNameGenerator("net") so network records go to separate day files.
        this.netFilePrinter = new com.elvishew.xlog.printer.file.FilePrinter.Builder(getLogPath())
                .fileNameGenerator(new QxFileNameGenerator("net"))
                .backupStrategy(new  com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy(MAX_SIZE))
                .cleanStrategy(new  com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy(MAX_TIME))
                .flattener(new QxFlattener())
                .build();

        return netFilePrinter;
    }

    public String getLogPath() {
        return SdcardUtils.getLogoDir().getPath();
    }

    //将日志打包为zip，并回调zip的path
    public void getLogZipPath(QxSuccessListener listener) {
        // The archive name is always debug_user.log.android.zip, so each call overwrites the
        // previous archive at the same path.
        String zipName = String.format("%1$s.log.android.zip", "debug_user");
        String zipPath = String.format("%1$s/%2$s", SdcardUtils.getLogoTempDir(), zipName);
        // Compression runs off the caller's thread. The listener is called on that io thread, and
        // only when compression succeeds; an IOException is printed and the listener is never
        // called.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    LogUtils.compress(getLogPath(), zipPath);
                    listener.success(zipPath);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    @SuppressLint("CheckResult")
    public void uploadLog(String fileTag, QxSuccessListener listener) {
        // The caller's tag names the archive, so fileTag "abc" gives abc.log.android.zip in the
        // temp log directory.
        String zipName = String.format("%1$s.log.android.zip", fileTag);
        String zipPath = String.format("%1$s/%2$s", SdcardUtils.getLogoTempDir(), zipName);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    LogUtils.compress(getLogPath(), zipPath);
                    // The upload endpoint is the configured API host plus a fixed path; the
                    // listener is handed to UploadUtils.upload and is not called if compression
                    // throws.
                    String url = HostConfig.get(HostConfig.API) + "/gw/v1/front/log_file/upload";
                    UploadUtils.upload(url, zipPath, zipName, listener);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

}
