// Stand-in for iknow's Android utils BaseUtils: holds the application context the other utils read.
package iknow.android.utils;

import android.content.Context;

public class BaseUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
