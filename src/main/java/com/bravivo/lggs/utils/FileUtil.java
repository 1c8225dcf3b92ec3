/*
 * Builds the app's folder paths for logs and images. They go under a runone folder on external
 * storage when that storage is mounted, and under the app's data folder otherwise. init creates
 * both folders, while getLogPath and getImgPath only build paths and create nothing, so init
 * should run before files are written there.
 */
package com.bravivo.lggs.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件工具类.
 */
public class FileUtil {

    /**
     * Read once when the class loads, so it keeps the storage path found at that time.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/runone";
    private static final String LOG = "/log/";
    private static final String IMG = "/IMG/";

    /**
     * 初始化不存在文件目录
     */
    public static void init(Context context) {
        // 日志文件夹
        createFileDir(context, LOG);

        createFileDir(context, IMG);

    }

    /**
     * 创建需要文件的文件目录
     */
    private static void createFileDir(Context context, String filePath) {
        File filelog;
        if (isExistSDCard()) {
            filelog = new File(ROOT_PATH + filePath);
        } else {
            filelog = new File(getDataPath(context) + filePath);
        }
        // mkdirs also creates any missing parent folders, such as runone itself.
        if (!filelog.exists()) {
            filelog.mkdirs();// 建-多目录
        }
    }

    /**
     * 日志目录
     */
    public static String getLogPath(Context context) {
        File file;
        if (isExistSDCard()) {
            file = new File(ROOT_PATH + LOG);
        } else {
            file = new File(getDataPath(context) + LOG);
        }
        // File drops the trailing slash, so the returned path ends in log.
        return file.getPath();
    }

    /**
     * 图片目录下的图片文件
     */
    public static File getImgPath(Context context, String photoName) {
        File file;
        if (isExistSDCard()) {
            file = new File(ROOT_PATH + IMG + photoName);
        } else {
            file = new File(getDataPath(context) + IMG + photoName);
        }
        return file;
    }

    /**
     * 判断是否存在SD卡
     */
    private static boolean isExistSDCard() {
        // Mounted means readable and writable storage; read-only storage falls back to the data
        // folder.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取data目录
     */
    public static String getDataPath(Context context) {
        return "/data/data/" + context.getPackageName();
    }

}
