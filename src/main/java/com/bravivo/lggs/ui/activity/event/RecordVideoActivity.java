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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录像
 * <p>
 * Records one video with the device's camera app (MediaStore.ACTION_VIDEO_CAPTURE) into a new
 * file in FileUtil's picture folder and answers its caller (the report and edit screens, request
 * code 10) with RESULT_OK and the file's absolute path under {@link #EXTRA_FILE_NAME}. Cancelled,
 * refused or failed recordings answer RESULT_CANCELED. The screen has no view of its own.
 */
public class RecordVideoActivity extends AppCompatActivity {

    /**
     * 结果中录像文件的绝对路径
     */
    public static final String EXTRA_FILE_NAME = "filename";

    /**
     * Authority of the FileProvider declared in the manifest (file_paths: external storage).
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.bravivo.lggs.fileprovider";

    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final String STATE_FILE = "videoFile";

    /**
     * Where the camera app is asked to write the video.
     */
    private File mVideoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
     * 打开系统录像，录到 FileUtil 图片目录下的新文件
     */
    private void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showShortToast(R.string.event_record_no_camera);
            cancel();
            return;
        }
        mVideoFile = FileUtil.getImgPath(this, "VID_" + System.currentTimeMillis() + ".mp4");
        File dir = mVideoFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            // Handed over as a content uri of the app's FileProvider, so the camera app may write
            // it on every platform version.
            Uri output = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, mVideoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            // The file lies outside the provider's paths (no external storage): the camera app
            // then saves where it likes and answers with a content uri, copied in obtainVideo.
            e.printStackTrace();
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            deleteIfEmpty();
            cancel();
            return;
        }
        File video = obtainVideo(data);
        if (video == null) {
            ToastUtil.showShortToast(R.string.event_record_failed);
            cancel();
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_FILE_NAME, video.getAbsolutePath());
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * The recorded file: the one asked for with EXTRA_OUTPUT, or, when the camera app ignored it
     * and answered with a content uri, a copy of that video in the same place.
     */
    private File obtainVideo(Intent data) {
        if (mVideoFile != null && mVideoFile.isFile() && mVideoFile.length() > 0) {
            return mVideoFile;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            return file.isFile() ? file : null;
        }
        File target = mVideoFile != null ? mVideoFile
                : FileUtil.getImgPath(this, "VID_" + System.currentTimeMillis() + ".mp4");
        if (copy(uri, target)) {
            return target;
        }
        // The shared folder may not be writable: fall back to the app's own cache.
        File cacheFile = new File(getCacheDir(), target.getName());
        return copy(uri, cacheFile) ? cacheFile : null;
    }

    private boolean copy(Uri uri, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return target.length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void deleteIfEmpty() {
        if (mVideoFile != null && mVideoFile.isFile() && mVideoFile.length() == 0) {
            mVideoFile.delete();
        }
    }

    private void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mVideoFile != null) {
            outState.putString(STATE_FILE, mVideoFile.getAbsolutePath());
        }
    }
}
