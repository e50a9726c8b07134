/*
 * Base activity that tracks itself in ActivityCollector while alive and offers a one-call way to
 * ask for runtime permissions. requestRuntimePermission filters out permissions already held, asks
 * for the rest with request code 1, and stores the listener; onRequestPermissionsResult then
 * splits the answers into granted or denied and calls that listener once. If nothing needs asking,
 * onGranted runs at once.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class mBaseActivity extends AppCompatActivity{

    /**
     * Holds only the latest listener; starting a second request before the first answers replaces
     * it.
     */
    private PermissionListener mListener;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on creation and removes on destroy, so ActivityCollector only holds activities
        // that are still alive.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 处理用户对权限是否允许
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array, which the platform sends when the request is interrupted,
                // calls neither onGranted nor onDenied.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    // permissions and grantResults are parallel arrays, so index i pairs each name
                    // with its result.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            //用户拒绝权限
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        //所有权限都允许了
                        mListener.onGranted();
                    } else {
                        //有权限被拒绝
                        mListener.onDenied(deniedPermissions);
                    }
                }
                break;
            default:
        }


    }

    /**
     * 判断是否授予权限，没有则去申请权限
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // The request is made through the activity ActivityCollector reports as top, and the
        // result arrives at that activity's onRequestPermissionsResult.
        Activity topActivity = ActivityCollector.getTopActivity();
        if (topActivity == null) {
            //判断栈内是否有activity
            return;
        }else {
            mListener = listener;
            List<String> permissionList = new ArrayList<>();
            //遍历前要获取的权限
            for (String permission : permissions) {
                // Drops permissions already granted: asking for camera and storage with camera
                // held only requests storage.
                if (ContextCompat.checkSelfPermission(topActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            //如果权限列表不空，则申请权限
            if (!permissionList.isEmpty()) {
                // Request code 1 matches the only case onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(topActivity, permissionList.toArray(new String[permissionList.size()]), 1);
            } else {
                //所有权限都允许了
                mListener.onGranted();
            }
        }
    }
}
