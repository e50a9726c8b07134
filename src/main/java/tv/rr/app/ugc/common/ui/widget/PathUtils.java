/*
 * Builds a heart outline from two cubic Bézier curves. The curves run from the bottom tip up to
 * the top notch and back, scaled to a square of the given size. The addHeart variants translate it
 * to (left, top) and append it to an existing Path.
 */
package tv.rr.app.ugc.common.ui.widget;

import android.graphics.Path;

public class PathUtils {

    // 心形路径基于宽 242 的坐标系，按 size 缩放
    public static void addHeart(Path path, int left, int top, int size) {
        Path heart = getHeartPath(size);
        heart.offset(left, top);
        path.addPath(heart);
    }

    public static void addHeart(Path path, int left, int top, int size, float scale) {
        Path heart = getHeartPath(size, scale);
        heart.offset(left, top);
        path.addPath(heart);
    }

    public static Path getHeartPath(int size) {
        return getHeartPath(size, 1f);
    }

    public static Path getHeartPath(int size, float scale) {
        // Zero is accepted and yields a path collapsed to a single point.
        if (size < 0 || scale < 0) {
            throw new IllegalArgumentException("参数异常");
        }
        // r maps the reference coordinates to pixels. When scale is below 1, offset keeps the
        // heart centred in the square: size 242 at scale 0.5 gives r 0.5 and offset 60.5, so the
        // tip's x stays at 121.
        float r = size / 242f * scale;
        float offset = size / 2f * (1 - scale);
        Path path = new Path();
        path.moveTo(121 * r + offset, 225 * r + offset);
        path.cubicTo(-96 * r + offset, 119 * r + offset, 40 * r + offset, -55 * r + offset, 121 * r + offset, 55 * r + offset);
        path.cubicTo(202 * r + offset, -55 * r + offset, 338 * r + offset, 119 * r + offset, 121 * r + offset, 225 * r + offset);

        return path;
    }
}
