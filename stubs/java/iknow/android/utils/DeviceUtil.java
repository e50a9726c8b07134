// Stand-in for iknow's Android utils DeviceUtil: the screen width in pixels.
package iknow.android.utils;

public class DeviceUtil {

    public static int getDeviceWidth() {
        return BaseUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
