/*
 * Records one video through the system camera app and returns the file path, with no layout of its
 * own. On a fresh start it checks the camera permission and either launches capture or asks for
 * it; a denial ends with RESULT_CANCELED. The target file is chosen before launch and saved in the
 * instance state, so a recreated activity can still report it when the camera result arrives. A
 * cancelled capture removes an empty file and answers RESULT_CANCELED.
 */
package com.bravivo.lggs.ui.activity.event;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.bravivo.lggs.R;
import com.bravivo.lggs.utils.FileUtil;
import com.bravivo.lggs.utils.ToastUtil;

import java.io.File;

/**
 * 录像
 * <p>
 * Records one video with the camera app into FileUtil's picture folder and answers RESULT_OK with
 * its path under {@link #EXTRA_FILE_NAME}, or RESULT_CANCELED. It has no view of its own.
 */
public class RecordVideoActivity extends AppCompatActivity {

    /**
     * Absolute path of the recorded file in the result.
     */
    public static final String EXTRA_FILE_NAME = "filename";

    /**
     * The manifest's FileProvider.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.bravivo.lggs.fileprovider";

    /**
     * Request codes that let the result callbacks ignore answers to any other request.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final String STATE_FILE = "videoFile";

    /**
     * Where the camera app is asked to write the video.
     */
    private File mVideoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A restored instance must not launch the camera again, because the first capture's result
        // is still to come.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera app was recording: its result is still to come.
            String path = savedInstanceState.getString(STATE_FILE);
            if (path != null) {
                mVideoFile = new File(path);
            }
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * Only a non-empty grant array with a first entry of PERMISSION_GRANTED counts as granted. An
     * interrupted request can deliver an empty array and is treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        } else {
            ToastUtil.showShortToast(R.string.toast_camera_power);
            cancel();
        }
    }

    /**
     * 打开系统录像
     */
    private void startCapture() {
        // The millisecond stamp gives each capture its own VID_<millis>.mp4 name in the folder
        // FileUtil returns for this context.
        mVideoFile = FileUtil.getImgPath(this, "VID_" + System.currentTimeMillis() + ".mp4");
        // The folder is created before the camera app writes; mkdirs's result is not checked, and
        // it returns false when the folder already exists.
        mVideoFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The file is shared through the FileProvider as a content URI because newer Android
        // rejects a file URI passed to another app. The grant flags let the camera app write to
        // it.
        Uri output = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, mVideoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Per MediaStore, 1 asks for high quality and 0 for low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Any result other than OK counts as a cancel, including the camera app closing without an
        // answer.
        if (resultCode != Activity.RESULT_OK) {
            deleteIfEmpty();
            cancel();
            return;
        }
        Intent result = new Intent();
        // The path is the file chosen before launch; the camera app's data intent is not read.
        result.putExtra(EXTRA_FILE_NAME, mVideoFile.getAbsolutePath());
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void deleteIfEmpty() {
        // Deletes only a file that exists and has zero length, left by an aborted capture; a
        // missing file or one with content is kept.
        if (mVideoFile.isFile() && mVideoFile.length() == 0) {
            mVideoFile.delete();
        }
    }

    /**
     * Reports RESULT_CANCELED and closes; used for both permission denial and an aborted capture.
     */
    private void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before a capture starts, so a restore before then finds no path and
        // leaves mVideoFile null.
        if (mVideoFile != null) {
            outState.putString(STATE_FILE, mVideoFile.getAbsolutePath());
        }
    }
}
