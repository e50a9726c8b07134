/*
 * Static helpers for the UI: a badge image chosen from a flag string, rewriting image URLs between
 * size variants whose last sized path segment starts with o_, b_, m_ or s_, starting an activity,
 * and checking for a stored token. The four size getters share replaceSize, which rewrites only
 * the two-character prefix of the last such segment.
 */
package tv.rr.app.ugc.common.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.utils.StringUtils;

/**
 * Utils
 */

public class AppCommonUtils {

    /**
     * Only the exact strings official and cooperative show a badge; any other value hides the
     * view. A null view is ignored.
     */
    public static void addVFlag(ImageView imageView, String vFlag) {
        if (imageView != null) {
            if (StringUtils.equals(vFlag, "official")) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_blue);
            } else if (StringUtils.equals(vFlag, "cooperative")) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_red);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

    }


    public static String getOriginal(String oldUrl) {
        // Empty input returns the empty string. The checks below find a prefix anywhere in the
        // URL, but only a prefix right after a slash is rewritten.
        String url = "";
        if (!StringUtils.isEmpty(oldUrl)) {
            url = oldUrl;
            // Several checks can pass; each repeat call rewrites the same last segment to the same
            // prefix, so the result does not change. Example: pic/m_1.jpg becomes pic/o_1.jpg.
            if (url.contains("b_")) {
                url = replaceSize(url, "o_");
            }
            if (url.contains("m_")) {
                url = replaceSize(url, "o_");
            }
            if (url.contains("s_")) {
                url = replaceSize(url, "o_");
            }
        }

        return url;
    }

    /*
     * 获取超大图像高清图地址：
            将/s_(m_)/转换为/o_(b_)/  o为原图,b为最大的图片尺寸
     * */
    public static String getBig(String oldUrl) {
        String url = "";
        if (!StringUtils.isEmpty(oldUrl)) {
            url = oldUrl;
            if (url.contains("o_")) {
                url = replaceSize(url, "b_");
            }
            if (url.contains("s_")) {
                url = replaceSize(url, "b_");
            }
            if (url.contains("m_")) {
                url = replaceSize(url, "b_");
            }
        }

        return url;
    }


    public static String getMiddle(String oldUrl) {
        String url = "";
        if (!StringUtils.isEmpty(oldUrl)) {
            url = oldUrl;
            if (url.contains("o_")) {
                url = replaceSize(url, "m_");
            }
            if (url.contains("b_")) {
                url = replaceSize(url, "m_");
            }
            if (url.contains("s_")) {
                url = replaceSize(url, "m_");
            }
        }

        return url;
    }


    public static String getSmall(String oldUrl) {
        String url = "";
        if (!StringUtils.isEmpty(oldUrl)) {
            url = oldUrl;
            if (url.contains("o_")) {
                url = replaceSize(url, "s_");
            }
            if (url.contains("b_")) {
                url = replaceSize(url, "s_");
            }
            if (url.contains("m_")) {
                url = replaceSize(url, "s_");
            }
        }

        return url;
    }

    private static String replaceSize(String url, String size) {
        // Takes the highest slash position among the four prefixes, which is the last sized
        // segment; for a/s_1/m_2.jpg the index points at the slash before m_.
        int index = Math.max(Math.max(url.lastIndexOf("/o_"), url.lastIndexOf("/b_")),
                Math.max(url.lastIndexOf("/m_"), url.lastIndexOf("/s_")));
        if (index < 0) {
            return url;
        }
        // Keeps the slash, inserts the new two-character prefix and skips the old one: a/m_2.jpg
        // with b_ gives a/b_2.jpg. A URL with no sized segment comes back unchanged.
        return url.substring(0, index + 1) + size + url.substring(index + 3);
    }


    public static void jumpToActivity(Context context, Class clz) {
        Intent intent = new Intent(context, clz);
        context.startActivity(intent);
    }


    public static boolean isLogin() {
        // Logged in means the stored token is not empty.
        return !StringUtils.isEmpty(SharePreferenceManager.getToken());
    }
}
