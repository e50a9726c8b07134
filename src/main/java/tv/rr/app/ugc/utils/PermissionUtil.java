/*
 * Checks runtime permissions against the application context and asks the given activity to
 * request any that are not yet granted. Both request methods return true only when a system
 * request was actually started. The user's answer then arrives through the activity's
 * permission-result callback, under the same request code.
 */
package tv.rr.app.ugc.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.appcontext.AppContextProvider;

public class PermissionUtil {

	/**
	 * 检查权限
	 *
	 * @param permission Manifest.permission.CAMERA
	 */
	public static boolean checkPermission(String permission) {
		// Uses the application context from AppContextProvider, so the check does not depend on
		// which activity calls it.
		return ContextCompat.checkSelfPermission(
				AppContextProvider.getInstance().getContext(), permission)
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 申请权限
	 *
	 * @param activity    activity
	 * @param permission  Manifest.permission.CAMERA
	 * @param requestCode requestCode
	 * @return 是否弹框让用户授权
	 */
	public static boolean requestPermission(Activity activity, String permission, int requestCode) {
		boolean rationale = false;
		if (ContextCompat.checkSelfPermission(
				AppContextProvider.getInstance().getContext(), permission)
				!= PackageManager.PERMISSION_GRANTED) {
			// A request is made only for a missing permission; if it is already granted, nothing
			// is shown and false is returned.
			ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
			rationale = true;
		}
		return rationale;
	}

	/**
	 * 申请权限
	 *
	 * @param activity    activity
	 * @param permission  Manifest.permission.CAMERA
	 * @param requestCode requestCode
	 * @return 是否弹框让用户授权
	 */
	public static boolean requestPermission(Activity activity, String[] permission, int requestCode) {
		List<String> deniedPermissions = null;
		// Collects only the permissions not yet granted, so the system dialog asks just for those.
		// The list is created on the first miss, and an empty input array leaves it null, so false
		// is returned.
		for (String p : permission) {
			if (ContextCompat.checkSelfPermission(
					AppContextProvider.getInstance().getContext(), p)
					!= PackageManager.PERMISSION_GRANTED) {
				if (deniedPermissions == null) {
					deniedPermissions = new ArrayList<>();
				}
				deniedPermissions.add(p);
			}
		}

		boolean rationale = false;
		if (deniedPermissions != null && deniedPermissions.size() > 0) {
			ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(
					new String[deniedPermissions.size()]), requestCode);
			rationale = true;
		}
		return rationale;
	}

}
