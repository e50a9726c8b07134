/*
 * Tracks whether the device is on a non-Wi-Fi connection by updating a static flag each time
 * connectivityChange is called with the current network info. The method is static and
 * synchronized, so concurrent calls update the flag one at a time under the class lock.
 */
package tv.rr.app.ugc.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.ViewGroup;

public class  NetworkChangeHelper {
    private static boolean isMobileUpdate = false;
    private static String mPlayFrom;
    private static ViewGroup mParent = null;
    private static int mViewFrom = -1;
    private static boolean mIsLive = false;
    private static final String TAG = "NetworkChangeHelper";


    public synchronized static void connectivityChange(Context context,
            NetworkInfo netWorkInfo) {
        // Null network info, meaning no active connection, resets the flag to false.
        if (netWorkInfo == null) {
            isMobileUpdate = false;
            return;
        }

        // Any type other than Wi-Fi, such as mobile data, sets the flag; Wi-Fi clears it.
        if (netWorkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            Log.e(TAG,"移动网络连接，停止播放"+netWorkInfo.getType()+", "+isMobileUpdate);
        	if (!isMobileUpdate) {
            	isMobileUpdate = true;
            }
        } else {
            isMobileUpdate = false;
        }
        
        
    }

}
