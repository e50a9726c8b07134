/*
 * Turns an image file into a new image file by one of two paths. cropCentered decodes the whole
 * picture, scales it to fit inside the output size, and draws it centred on a canvas filled with
 * one colour. cropRegion decodes only a rectangle and stretches it to the exact output size. Both
 * can rotate the result and then hand it to saveBitmap, which picks JPEG, PNG or WEBP from the
 * output path or the source MIME type. Each returns false instead of throwing.
 */
package com.aliyun.crop.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪
 */

public class ImageCropper {
    private static final String TAG = ImageCropper.class.getName();

    /**
     * 旋转
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float rotate) {
        // Returns null for a null input; otherwise the matrix rotation gives a new bitmap sized to
        // the rotated bounds, so a 90-degree turn of 200x100 yields 100x200.
        Bitmap resultBitmap = null;
        if (null != bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate);
            resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            // createBitmap may hand back the source itself, so the source is recycled only when a
            // new bitmap came back; callers must drop their reference to the argument either way.
            if (!resultBitmap.equals(bitmap))
                bitmap.recycle();
        }
        return resultBitmap;
    }

    /**
     * Missing parent folders and the file are created first. The format tests check the path and
     * the MIME type together in JPEG, PNG, WEBP order, so "out.png" with MIME "image/jpeg" is
     * written as JPEG. When nothing matches, the empty file is deleted and false is returned.
     */
    private boolean saveBitmap(Bitmap bitmap, String outputPath, String mimeType) throws IOException {
        File file = new File(outputPath);
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            file.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(file);
        // An empty MIME type falls back to "jpeg", so an unknown extension with no source type
        // still saves as JPEG.
        if (TextUtils.isEmpty(mimeType))
            mimeType = "jpeg";
        if (outputPath.endsWith("jpg") || outputPath.endsWith("jpeg")
                || mimeType.endsWith("jpg") || mimeType.endsWith("jpeg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } else if (outputPath.endsWith("png") || mimeType.endsWith("png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } else if (outputPath.endsWith("webp") || mimeType.endsWith("webp")) {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
        } else {
            Log.e(TAG, "not supported image format for '" + outputPath + "'");
            out.flush();
            out.close();
            if (file.exists()) {
                file.delete();
            }
            return false;
        }
        out.flush();
        out.close();
        return true;
    }

    /**
     * 默认截取到图片最大边长，最小边长适配
     */
    public boolean cropCentered(String inputPath, String outputPath, int outputWidth, int outputHeight,
                                int initWidth, int initHeight, int color, int rotate) {
        boolean result = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // outMimeType, such as "image/png", is filled by this decode and later steers the output
        // format.
        Bitmap bitmap = BitmapFactory.decodeFile(inputPath, options);
        String mimeType = options.outMimeType;

        if (null == bitmap) {
            Log.e(TAG, "invalid input path");
            return false;
        }
        // 准备画布
        Canvas canvas = new Canvas();
        // 获得缩放比例
        float ratioWidth = outputWidth * 1.0f / initWidth;
        // The smaller ratio keeps the whole picture inside the output. For output 720x1280 and
        // init 1080x1080, the ratios are 0.667 and 1.185, so 0.667 gives 720x720, drawn at x 0 and
        // y (1280-720)/2 = 280.
        float ratioHeight = outputHeight * 1.0f / initHeight;
        // 选择缩放比例
        float ratio = (ratioWidth > ratioHeight) ? ratioHeight : ratioWidth;
        // 计算缩放后的图片尺寸
        int outWidth = (int) (initWidth * ratio);
        // These sizes come from initWidth and initHeight, not from the decoded bitmap;
        // createScaledBitmap stretches whatever was decoded to exactly this size.
        int outHeignt = (int) (initHeight * ratio);
        // 缩放图片
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeignt, false);
        // 创建画布原图
        Bitmap canvasBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        try {
            // eraseColor fills the whole canvas, so the bars around the centred picture take this
            // ARGB colour.
            canvasBitmap.eraseColor(color);
            canvas.setBitmap(canvasBitmap);
            // 将缩放图绘制到中央
            canvas.drawBitmap(scaleBitmap, (outputWidth - outWidth) / 2, (outputHeight - outHeignt) / 2, null);
            if (rotate != 0) {
                canvasBitmap = rotateBitmap(canvasBitmap, rotate);
            }
            // The three bitmaps are recycled only once saving has finished or failed, never
            // before drawing and saving are done.
            result = saveBitmap(canvasBitmap, outputPath, mimeType);
            bitmap.recycle();
            scaleBitmap.recycle();
            canvasBitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "generate crop image file failed", e);
            result = false;
            bitmap.recycle();
            scaleBitmap.recycle();
            canvasBitmap.recycle();
        }
        return result;
    }

    /**
     * 截取指定区域图片，可实现放大缩小
     */
    public boolean cropRegion(String inputPath, String outputPath, Rect accordingToCrop,
                              int outputWidth, int outputHeight, int rotate) {
        boolean result = true;
        // A mismatch between the rectangle's and the output's aspect ratio only logs a warning;
        // the scale step below still stretches to the requested size.
        float cropRate = outputWidth * 1.0f / outputHeight;
        if(cropRate != accordingToCrop.width() * 1.0f / accordingToCrop.height()) {
            Log.w("AliYunLog","Cutting area and the output ratio is inconsistent， pictures will be tensile deformation.");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the original size and MIME type without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputPath, options);
        //原始尺寸
        int photoWidth = options.outWidth;
        int photoHeight = options.outHeight;

        // The flag is reset because the same options object is reused by decodeRegion, which must
        // return pixels.
        options.inJustDecodeBounds = false;
        //图片类型
        String mimeType = options.outMimeType;


        BitmapRegionDecoder decoder = null;
        try {
            //创建解码器
            decoder = BitmapRegionDecoder.newInstance(inputPath, true);
            //截取指定的范围
            if (accordingToCrop.width() <= 0 || accordingToCrop.height() <= 0) {
                //全图入参
                accordingToCrop.left = 0;
                // A zero-size or inverted rectangle means the whole picture; the caller's Rect is
                // changed in place.
                accordingToCrop.right = photoWidth;
                accordingToCrop.top = 0;
                accordingToCrop.bottom = photoHeight;
            }
            Bitmap bitmap = decoder.decodeRegion(accordingToCrop, options);
            if (null == bitmap) {
                Log.e(TAG, "invalid input path");
                decoder.recycle();
                return false;
            }
            // Scaling happens before rotation, so a 90-degree rotate swaps the output width and
            // height.
            Bitmap bitmapAfterScale = Bitmap.createScaledBitmap(bitmap, outputWidth, outputHeight, false);
            if (rotate != 0) {
                bitmapAfterScale = rotateBitmap(bitmapAfterScale, rotate);
            }
            try {
                result = saveBitmap(bitmapAfterScale, outputPath, mimeType);
            } finally {
                bitmap.recycle();
                bitmapAfterScale.recycle();
            }
            decoder.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "generate crop image file failed", e);
            result = false;
            // decoder stays null if newInstance itself threw, hence the check.
            if(decoder != null) {
                decoder.recycle();
            }
        }
        return result;

    }

}
