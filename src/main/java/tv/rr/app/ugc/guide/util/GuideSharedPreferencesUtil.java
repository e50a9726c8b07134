/*
 * Reads and writes integer guide steps in a private preferences file named "pre_guide", using the
 * application context from AppContextProvider. A key that was never written reads as 0.
 */
package tv.rr.app.ugc.guide.util;

import android.content.Context;
import android.content.SharedPreferences;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.guide.GuideConstants;

/**
 * Description:来自引导页面的SharedPreferences
 */
public class GuideSharedPreferencesUtil implements GuideConstants {
    public static Context getContext() {
        return AppContextProvider.getInstance().getContext();
    }

    protected static int getGuideType(String key) {
        SharedPreferences sp = getContext().getSharedPreferences("pre_guide", 0);
        return sp.getInt(key, 0);
    }

    protected static void setGuideType(String key, int guide) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("pre_guide", 0).edit();
        editor.putInt(key, guide);
        // commit writes to disk synchronously before returning, so a read right after sees the new
        // value.
        editor.commit();
    }
}
