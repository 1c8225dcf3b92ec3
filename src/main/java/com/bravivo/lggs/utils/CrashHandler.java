/*
 * Records uncaught exceptions. After init it is the default handler for every thread. On a crash
 * it builds a text report, writes it to logcat and to a file, then passes the same thread and
 * exception to whichever handler was the default before init. The single INSTANCE holds the
 * context and that previous handler, so init must run early, before any crash is to be caught.
 */
package com.bravivo.lggs.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获.
 * <p>
 * Writes every uncaught exception to a file in the log folder made by FileUtil.init
 * (crash-yyyyMMdd-HHmmss.log), then hands the exception on to the handler that was installed
 * before, so the process still ends the usual way.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;

    /**
     * 系统默认的异常处理器
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs this as the default handler of every thread.
     */
    public void init(Context context) {
        // The application context is kept because INSTANCE lives as long as the process; storing
        // an activity here would keep that activity from being released.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init keeps the original default instead of chaining to itself.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while saving, even an Error, is logged and swallowed so that the previous
        // handler still runs.
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable e) {
            Log.e(TAG, "保存崩溃日志失败", e);
        }
        // Null when no default handler existed before init; in that case this method returns after
        // saving.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 保存崩溃信息到日志文件
     */
    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        // One timestamp serves both the report and the file name, so they agree. Two crashes
        // within the same second get the same name, and the later one replaces the file.
        Date now = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now)).append('\n');
        sb.append("thread=").append(thread == null ? "" : thread.getName()).append('\n');
        sb.append("versionName=").append(AppUtil.getVersionName(mContext)).append('\n');
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        sb.append(writer.toString());
        Log.e(TAG, sb.toString());

        // The result of mkdirs is not checked. If the folder cannot be made, the FileOutputStream
        // below throws and uncaughtException logs the failure.
        File dir = new File(FileUtil.getLogPath(mContext));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(now) + ".log";
        OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), "UTF-8");
        try {
            out.write(sb.toString());
        } finally {
            out.close();
        }
    }
}
