/*
 * Writes bitmaps to disk, choosing PNG or JPEG from the path's extension, and can draw a laid-out
 * View into a new bitmap and save it under the app's image directory with a timestamp name. The
 * directory-plus-name overload and the View overload both end in the single-path saveBitmap, which
 * creates missing parent folders and reports success as a boolean.
 */
package tv.rr.app.ugc.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tv.rr.app.ugc.appcontext.AppFileStorage;

/**
 * 图片保存工具：扩展名为 .png 的保存为 PNG，其余保存为 JPEG
 */
public class BitmpUtil {

    /**
     * @param filePath 完整文件路径
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        // Parent folders are created first so the FileOutputStream below doesn't fail when the
        // path points into a new directory.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Lower-casing first means a name such as "a.PNG" also picks PNG.
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 only affects JPEG; PNG is lossless and ignores it.
            bitmap.compress(format, 100, fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e("saveBitmap", e);
            return false;
        } finally {
            // Runs on both the success and the failure path, so the stream is closed even after an
            // IOException.
            IOUtils.close(fos);
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String fileName, String dir) {
        return saveBitmap(bitmap, dir + File.separator + fileName);
    }

    /**
     * 把 View 当前的内容绘制成图片保存到图片目录
     *
     * @return 保存的文件路径，失败返回 null
     */
    public static String saveBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that hasn't been laid out reports a size of 0, and Bitmap.createBitmap rejects a
        // zero dimension, so null is returned instead.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        String path = AppFileStorage.getImagePath() + File.separator + System.currentTimeMillis() + ".png";
        boolean saved = saveBitmap(bitmap, path);
        // The bitmap is freed here, so only the saved file path leaves this method.
        bitmap.recycle();
        return saved ? path : null;
    }
}
