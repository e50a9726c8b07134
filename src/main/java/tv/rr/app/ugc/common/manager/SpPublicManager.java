/*
 * Singleton SPManager whose mSp is the preferences file named after the app package. The constants
 * are keys for server environments and URL lists, which callers read and write through the
 * inherited methods.
 */
package tv.rr.app.ugc.common.manager;

import android.content.Context;

import tv.rr.app.ugc.common.utils.UIUtils;

public class SpPublicManager extends SPManager {
    private static SpPublicManager mInstance;
    public static final String PUBLIC_CURRENT_URL_ENVIRONMENT = "public_current_url_environment";
    public static final String PUBLIC_HTML_URL_LIST = "public_html_url_list";
    public static final String PUBLIC_CURRENT_HTML_URL = "public_current_html_url";
    public static final String PUBLIC_SERVICE_URL_LIST = "public_service_url_list";
    public static final String PUBLIC_CURRENT_SERVICE_URL = "public_current_service_url";

    private SpPublicManager() {
        mSp = UIUtils.getContext().getSharedPreferences(UIUtils.getContext().getPackageName(), Context.MODE_PRIVATE);
        // Applies an empty edit, so nothing is written.
        mSp.edit().apply();
    }

    /**
     * Created lazily on first call, without locking.
     */
    public static SpPublicManager getInstance() {
        if (mInstance == null) {
            mInstance = new SpPublicManager();
        }
        return mInstance;
    }
}
