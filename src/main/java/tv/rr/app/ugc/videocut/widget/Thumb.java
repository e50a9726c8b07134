/*
 * Holds the state of one range-bar thumb: its index, its value, its pixel position, a bitmap
 * rendered from R.drawable.range_thumb, and the last touch point used for drag deltas. initThumbs
 * builds exactly two thumbs, index 0 and 1, each with its own bitmap drawn from the same drawable.
 * The static size helpers read the first thumb and so expect a list that is not empty.
 */
package tv.rr.app.ugc.videocut.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;

/**
 * 区间选择条的滑块：index 0 为左滑块，1 为右滑块；val 为滑块值，pos 为滑块位置（像素）
 */
public class Thumb {

    private int index;
    private float val;
    private float pos;
    private Bitmap bitmap;
    private int widthBitmap;
    private int heightBitmap;
    private float lastTouchX;
    private float lastTouchY;

    private Thumb() {
    }

    /**
     * 创建左右两个滑块，图片取自 R.drawable.range_thumb
     */
    public static List<Thumb> initThumbs(Resources resources) {
        List<Thumb> thumbs = new ArrayList<>();
        // Index 0 is the left thumb and 1 the right; both start with value and position 0.
        for (int i = 0; i < 2; i++) {
            Thumb thumb = new Thumb();
            thumb.index = i;
            thumb.setBitmap(createBitmap(resources));
            thumbs.add(thumb);
        }
        return thumbs;
    }

    private static Bitmap createBitmap(Resources resources) {
        Drawable drawable = resources.getDrawable(R.drawable.range_thumb);
        // Drawables with no intrinsic size report -1, and Bitmap.createBitmap rejects sizes of
        // zero or less, so each side is held at 1 or more.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bounds match the bitmap so the drawable fills it exactly when drawn into the new canvas.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static float getWidthBitmap(List<Thumb> thumbs) {
        return thumbs.get(0).getWidthBitmap();
    }

    public static float getHeightBitmap(List<Thumb> thumbs) {
        return thumbs.get(0).heightBitmap;
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The size is cached when the bitmap is set; the view uses this width as the minimum gap
        // between the thumbs and as its own minimum width.
        widthBitmap = bitmap.getWidth();
        heightBitmap = bitmap.getHeight();
    }

    public int getIndex() {
        return index;
    }

    public float getVal() {
        return val;
    }

    public void setVal(float val) {
        this.val = val;
    }

    public float getPos() {
        return pos;
    }

    public void setPos(float pos) {
        this.pos = pos;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getWidthBitmap() {
        return widthBitmap;
    }

    public float getLastTouchX() {
        return lastTouchX;
    }

    public void setLastTouchX(float lastTouchX) {
        this.lastTouchX = lastTouchX;
    }

    public void setLastTouchY(float lastTouchY) {
        this.lastTouchY = lastTouchY;
    }
}
