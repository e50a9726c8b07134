/*
 * Callback contract for the outcome of a permission request.
 */
package tv.rr.app.ugc.videoeditor.activity;

import java.util.List;

public interface PermissionListener {

    // 当用户授予的权限均已被接受时
    void onGranted();

    //当有权限被拒绝时，返回拒绝的权限的集合
    void onDenied(List<String> deniedPermission);
}
