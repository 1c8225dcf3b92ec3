/*
 * Drives an in-app upgrade: a prompt dialog, then a download of the package file shown in a
 * progress dialog, then a package-name and signature check, and finally a hand-off to the system
 * installer. showNoticeDialog is the entry point; the other steps are private and run in that
 * order, each started by the one before. The progressDialog field is created in showDownloadDialog
 * before downloadAPK starts, and the download callbacks use it. When forceUpdate is set,
 * declining, cancelling the prompt, a download error and a failed check each post EventForceUpdate
 * so a subscriber can react.
 */
package com.bravivo.lggs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.orhanobut.logger.Logger;
import com.bravivo.lggs.eventbus.EventUtil;
import com.bravivo.lggs.eventbus.event.EventForceUpdate;
import com.bravivo.lggs.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

/**
 * 版本更新管理
 */
public class UpdateManager {

    /**
     * Name of the downloaded file; FileCallBack writes it into the external storage root, so every
     * download goes to the same path.
     */
    public static final String APP_NAME = "runone_lggs.apk";
    private ProgressDialog progressDialog;
    /**
     * 下载 url
     */
    private String apkUrl;
    /**
     * 更新内容
     */
    private String updateLog;
    private boolean forceUpdate = false;
    /**
     * 上下文
     */
    private Context mContext;

    public UpdateManager(Context context, String apkUrl, String updateLog, boolean forceUpdate) {
        this.mContext = context;
        this.apkUrl = apkUrl;
        this.updateLog = updateLog;
        this.forceUpdate = forceUpdate;
    }

    /**
     * 弹出提示升级对话框
     */
    public void showNoticeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(R.string.dialog_update_version);
        dialog.setMessage(updateLog);


        // The progress dialog and download are started first, and only then is the prompt closed.
        dialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDownloadDialog();
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With forceUpdate, declining posts EventForceUpdate before the prompt closes;
                // without it, declining only dismisses the dialog.
                if (forceUpdate) {
                    EventUtil.postEvent(new EventForceUpdate());
                }
                dialog.dismiss();
            }
        });

        // Cancelling the prompt, for example with the back key, skips both buttons, so the
        // forced-update event has to be posted here as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (forceUpdate) {
                    EventUtil.postEvent(new EventForceUpdate());
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示下载进度
     */
    private void showDownloadDialog() {
        // Must run before downloadAPK, because the download callbacks call this dialog without a
        // null check.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        // A touch outside cannot close the dialog, but the back key can, because the dialog stays
        // cancelable.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

        downloadAPK();

    }

    /**
     * 下载文件
     */
    private void downloadAPK() {
        OkHttpUtils.get().url(apkUrl).build().execute(
                new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), APP_NAME) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Logger.e("progress：", progress);
                        // progress is a fraction scaled to a percent, e.g. 0.425 × 100 = 42.5,
                        // which the int cast truncates to 42.
                        progressDialog.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismissed only while still visible, because the user may already have
                        // closed it with the back key.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (forceUpdate) {
                            EventUtil.postEvent(new EventForceUpdate());
                        }
                        ToastUtil.showShortToast("更新失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The installer is started only for a file whose package name and
                        // signatures match this app; otherwise the file is deleted and the attempt
                        // is reported as failed.
                        if (hasSameSigner(response)) {
                            installApk(response);
                            progressDialog.dismiss();
                            return;
                        }
                        response.delete();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (forceUpdate) {
                            EventUtil.postEvent(new EventForceUpdate());
                        }
                        ToastUtil.showShortToast("更新失败");
                    }
                }
        );
    }

    /**
     * 校验APK文件的包名与签名是否与当前应用一致
     */
    private boolean hasSameSigner(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An unreadable archive, missing signature data or a different package name rejects the
        // file before the installed app is looked up.
        if (archiveInfo == null || archiveInfo.signatures == null
                || !mContext.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo appInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Both signature arrays are turned into sets, so their order does not matter; equality
            // needs the same distinct signatures on each side.
            return appInfo.signatures != null
                    && new HashSet<>(Arrays.asList(appInfo.signatures)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装APK文件
     */
    private void installApk(File apkFile) {
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.bravivo.lggs.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);

    }

}
