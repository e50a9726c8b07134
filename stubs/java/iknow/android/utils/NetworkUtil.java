// Stand-in for iknow's Android utils NetworkUtil: the active network as ConnectivityManager reports it.
package iknow.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static NetworkInfo getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) BaseUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnectedWifi() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
