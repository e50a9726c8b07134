/*
 * Helpers for Android bitmaps and drawables: JPEG encoding to a stream or a file, memory-aware
 * decoding with a sample size, circular cropping, scaling, and building shaped or state-based
 * drawables. The decode path getBitmapFromPath(path, w, h) relies on calculateInSampleSize. The
 * saving and recycling helpers take ownership of the bitmap only when told to, except where noted.
 */
package tv.rr.app.ugc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DrawableUtils
{
  /**
   * Encodes the whole bitmap as a quality-100 JPEG in memory, so the returned stream holds the
   * full encoded image.
   */
  public static InputStream bitmap2InputStream(Bitmap bm)
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    return new ByteArrayInputStream(baos.toByteArray());
  }

  /**
   * Returns 1 when the image already fits the target. Otherwise it returns the smaller of the
   * rounded side ratios. Example: raw 2000x1000 with target 500x500 gives widthRatio 4 and
   * heightRatio 2, so the result is 2. A ratio can round to 0 (raw 600x100 gives heightRatio 0),
   * and BitmapFactory treats values of 1 or less as 1.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
    int inSampleSize = 1;
    int rawHeight = options.outHeight;
    int rawWidth = options.outWidth;

    if ((rawHeight > height) || (rawWidth > width)) {
      int heightRatio = Math.round((float) rawHeight / height);
      int widthRatio = Math.round((float) rawWidth / width);
      inSampleSize = Math.min(heightRatio, widthRatio);
    }
    return inSampleSize;
  }

  /**
   * Produces a square output with side min(w,h). An opaque rounded rectangle is drawn first;
   * SRC_IN then keeps bitmap pixels only inside that circle. Tall images use the top square, not
   * the centre one. Wide images are centred horizontally. Example: 300x200 gives clip 50, source
   * rect (50,0,250,200), a 200x200 output and radius 100.
   */
  public static Bitmap circleDrawable(Bitmap b)
  {
    float roundPx;
    float left;
    float top;
    float right;
    float bottom;
    float src_left;
    float src_top;
    float src_right;
    float src_bottom;
    int h;
    int w = b.getWidth();
    h = b.getHeight();

    if(w <= h) {
      roundPx = w / 2;
      left = 0;
      top = 0;
      right = w;
      bottom = w;

      w = h = w;
      src_left = src_top = 0;
      src_right = w;
      src_bottom = w;
    } else {
      roundPx = h / 2;

      // Integer division happens before the float conversion, so with an odd difference the source
      // is one pixel wider than the output and is scaled slightly.
      float clip = (w - h) / 2;

      left = clip;
      right = w - clip;
      top = 0;
      bottom = h;
      w = h;

      src_left = src_top = 0;
      src_right = w;
      src_bottom = h;
    }

    Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Paint paint = new Paint();

    Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
    Rect dst = new Rect((int)src_left, (int)src_top, (int)src_right, (int)src_bottom);
    RectF rectF = new RectF(dst);

    paint.setAntiAlias(true);

    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xff424242);

    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(b, src, dst, paint);
    return output;
  }

  /**
   * Stretches to exactly width x height without keeping the aspect ratio. When needRecycle is true
   * the source is recycled, and callers must not use it afterwards.
   */
  public static Bitmap compressBitmap(Bitmap bitmap, boolean needRecycle, int width, int height)
  {
    float scaleWidth = width / (float) bitmap.getWidth();
    float scaleHeight = height / (float) bitmap.getHeight();

    Matrix matrix = new Matrix();
    matrix.postScale(scaleWidth, scaleHeight);

    Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    if (needRecycle) {
      bitmap.recycle();
    }
    return resizedBitmap;
  }

  public static GradientDrawable createDrawable(int color,int borderColor, int radio) {
    GradientDrawable bgdrawable = new GradientDrawable();
    bgdrawable.setGradientType(GradientDrawable.RECTANGLE);
    bgdrawable.setColor(color);
    // The stroke is 1 pixel and the corner radius is in pixels.
    bgdrawable.setStroke(1, borderColor);
    bgdrawable.setCornerRadius(radio);
    return bgdrawable;
  }

  /**
   * StateListDrawable picks the first matching entry, so pressed must come before selected and the
   * enabled-only entry. The empty state set, placed last, catches the disabled state.
   */
  public static StateListDrawable createSelector(Drawable normal, Drawable pressed, Drawable focused) {
    StateListDrawable sd = new StateListDrawable();
    sd.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
    sd.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_enabled }, focused);
    sd.addState(new int[] { android.R.attr.state_enabled }, normal);
    sd.addState(new int[0], normal);
    return sd;
    }

  public static Bitmap getBitmapFromPath(String imagePath) {
    if (StringUtils.isEmpty(imagePath)) {
      return null;
    }

    return BitmapFactory.decodeFile(imagePath);
  }

  /**
   * Reads only the bounds in the first pass, which allocates no pixels. It then decodes again with
   * the computed sample size.
   */
  public static Bitmap getBitmapFromPath(String imagePath, int width, int height) {
    if (StringUtils.isEmpty(imagePath)) {
      return null;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, options);

    options.inSampleSize = calculateInSampleSize(options, width, height);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(imagePath, options);
  }

  /**
   * Any non-null drawable that is not a BitmapDrawable throws ClassCastException. getByteCount
   * exists only from API 12 onward, so older versions compute rowBytes times height.
   */
  public static int getDrawableSize(Drawable drawable) {
    if (drawable == null) {
      return 0;
    }

    Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
      return bitmap.getByteCount();
    }

    return bitmap.getRowBytes() * bitmap.getHeight();
  }

  public static boolean saveBitMapToPath(Bitmap bitmap, String toPath, int quality, boolean needRecycle) {
    boolean result = false;

    if ((bitmap == null) || (StringUtils.isEmpty(toPath))){
      return result;
    }
    long availableSize = SystemUtils.getExternalSpace();

    // Requires at least 1 MiB (1048576 bytes) of external space. On this early exit the bitmap is
    // recycled whatever needRecycle says.
    if (1048576L > availableSize) {
      bitmap.recycle();
      return result;
    }

    File file = new File(toPath);
    FileOutputStream fos = null;
    try {
      if (!file.exists()) {
        file.createNewFile();
      }

      fos = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
      fos.flush();
      fos.close();
      result = true;
    } catch (Exception error) {
      error.printStackTrace();
    } finally {
      IOUtils.close(fos);
      if (needRecycle){
        if (!bitmap.isRecycled()) {
          bitmap.recycle();
        }
      }
    }

    return result;
  }

  /**
   * Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray returns null
   * when the bytes are not an image.
   */
  public static Bitmap stringToBitmapByBase64(String bitmapString) {
    Bitmap bitmap = null;
    if (StringUtils.isEmpty(bitmapString)) return bitmap;
    byte[] bytes = Base64.decode(bitmapString, Base64.DEFAULT);
    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    return bitmap;
  }

  /**
   * Scales both axes by the same factor with filtering. Example: zoom 0.5 turns a 400x300 bitmap
   * into 200x150. The source is never recycled here.
   */
  public static Bitmap zoomDrawable(Bitmap drawable, float zoom) {
    int w = drawable.getWidth();
    int h = drawable.getHeight();
    Matrix matrix = new Matrix();
    float newW = 1.0F * zoom;
    float newH = 1.0F * zoom;

    matrix.postScale(newW, newH);

    return Bitmap.createBitmap(drawable, 0, 0, w, h, matrix, true);
  }
}
