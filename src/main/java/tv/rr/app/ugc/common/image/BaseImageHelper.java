/*
 * Defines the shared contract for image loaders: five loadImage overloads that differ in target
 * size and in placeholder and error drawables. Also provides the static formatPath, which both the
 * Glide and Fresco helpers call to turn a string into the Uri they load.
 */
package tv.rr.app.ugc.common.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import tv.rr.app.ugc.utils.StringUtils;

public abstract class BaseImageHelper {

    /**
     * Taken from the runtime class, so a FrescoHelper instance logs under "FrescoHelper" rather
     * than the base name.
     */
    public final String TAG = this.getClass().getSimpleName();

    public final static String TYPE_GIF = "gif";

    /**
     * A string starting with "http" (so https too) is parsed as a remote Uri; any other string is
     * treated as a local path and becomes a file Uri. If anything throws, the trace is printed and
     * Uri.parse("") is returned instead.
     */
    public static Uri formatPath(String url) {
        Uri uri;
        try {
            String urlStr = StringUtils.checkString(url);
            if (urlStr.startsWith("http")) {
                uri = Uri.parse(urlStr);
            } else {
                uri = Uri.fromFile(new File(urlStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
            uri = Uri.parse("");
        }
        return uri;
    }

    public abstract void loadImage(Context context, String url, int width, int height,
            ImageView imageView);

    public abstract void loadImage(Context context, String url, int width, int height,
            ImageView imageView, int errorId, int placeholderId);

    public abstract void loadImage(Context context, String url, ImageView imageView);

    public abstract void loadImage(Context context, String url, ImageView imageView, int placeholderId,
            int errorId);

    public abstract void loadImage(Context context, String url, ImageView imageView, int errorId);

}
