/*
 * Shrinks a picture file toward a target size. decodeBitmap loads it subsampled so the longest
 * side is at most MAX_SIDE. compressAndGenImage then re-encodes it as JPEG at falling quality
 * until it fits, and writes the bytes out. The whole output is held in memory before the file is
 * opened, which is what lets it write over the source.
 */
package com.bravivo.lggs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具.
 * <p>
 * Meant for worker threads: it decodes and re-encodes the whole picture.
 */
public class ImageFactory {

    /**
     * Longest side a picture is decoded at before the quality loop, to keep memory bounded.
     */
    private static final int MAX_SIDE = 1920;

    /**
     * JPEG quality is not lowered below this.
     */
    private static final int MIN_QUALITY = 10;

    /**
     * Saves the picture as JPEG, lowering the quality until it is at most maxSize KB (or the lowest
     * quality is reached).
     *
     * @param imgPath     原图路径
     * @param outPath     output path; it may equal imgPath to overwrite the picture
     * @param maxSize     目标大小 KB
     * @param needsDelete whether to delete the original, never when outPath is the same file
     * @throws IOException the picture cannot be read or the output cannot be written
     */
    public void compressAndGenImage(String imgPath, String outPath, int maxSize, boolean needsDelete)
            throws IOException {
        Bitmap image = decodeBitmap(imgPath);
        if (image == null) {
            throw new IOException("无法读取图片：" + imgPath);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // Sizes are compared in whole KB, so 512.9 KB passes a 512 limit. Quality steps down 100,
        // 90 and so on to 10, at most ten encodes, and the last result is written even if it is
        // still too large.
        while (os.size() / 1024 > maxSize && quality > MIN_QUALITY) {
            os.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        // Freed once the bytes are in os; the write needs only the bytes.
        image.recycle();

        File outFile = new File(outPath);
        File parent = outFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            os.writeTo(fos);
            fos.flush();
        } finally {
            fos.close();
        }

        if (needsDelete) {
            File src = new File(imgPath);
            // Paths are compared in absolute form, so a relative and an absolute name for the same
            // file count as equal.
            if (!src.getAbsolutePath().equals(outFile.getAbsolutePath())) {
                src.delete();
            }
        }
    }

    /**
     * Decodes scaled down, so that the longest side is at most MAX_SIDE.
     */
    static Bitmap decodeBitmap(String imgPath) {
        if (imgPath == null || !new File(imgPath).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decodes bounds only, filling outWidth and outHeight without allocating pixels. An
        // unreadable file leaves them at -1, so the loop does not run and the full decode returns
        // null.
        BitmapFactory.decodeFile(imgPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The sample size grows in powers of two. For a 4000x3000 picture, 4000 is over 1920 and
        // so is 2000, then 1000 is not; sampleSize becomes 4 and about 1000x750 is decoded.
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}
