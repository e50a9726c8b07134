/*
 * Shows one checkbox for each of four runtime permissions (external storage write, camera,
 * microphone, coarse location) and requests the ones the user ticks. initView seeds each box from
 * the current grant state and then attaches a listener that keeps a shared list of permissions to
 * request. The confirm click hands that list to the system and closes the activity. A listener
 * will not let a granted permission be unchecked.
 */
package tv.rr.app.ugc.function.home.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.utils.LogUtils;

public class PermissionActivity extends BaseActivity {
    @BindView(R.id.checkbox_sd)
    CheckBox checkboxSd;
    @BindView(R.id.checkbox_camera)
    CheckBox checkboxCamera;
    @BindView(R.id.checkbox_audio)
    CheckBox checkboxAudio;
    @BindView(R.id.checkbox_location)
    CheckBox checkboxLocation;
    /**
     * Shared by all four listeners; holds each ticked permission at most once, in the order it was
     * ticked.
     */
    private final List<String> permissons = new ArrayList<>();

    /**
     * True only on API 23 or later and when the permission is already granted, so on older
     * versions every box starts unchecked.
     */
    private boolean checkPermisson(String permisson) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, permisson) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void init() {
        setContentView(R.layout.permisson_layout);
    }

    @Override
    protected void initView() {
        super.initView();

        // Boxes are seeded before listeners are attached, so this seeding adds nothing to the
        // request list.
        checkboxSd.setChecked(checkPermisson(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        checkboxCamera.setChecked(checkPermisson(Manifest.permission.CAMERA));
        checkboxAudio.setChecked(checkPermisson(Manifest.permission.RECORD_AUDIO));
        checkboxLocation.setChecked(checkPermisson(Manifest.permission.ACCESS_COARSE_LOCATION));

        checkboxSd.setOnCheckedChangeListener(new MyCheckChangeListener(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        checkboxCamera.setOnCheckedChangeListener(new MyCheckChangeListener(Manifest.permission.CAMERA));
        checkboxAudio.setOnCheckedChangeListener(new MyCheckChangeListener(Manifest.permission.RECORD_AUDIO));
        checkboxLocation.setOnCheckedChangeListener(new MyCheckChangeListener(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @OnClick(R.id.confirm)
    void oncheck() {
        // Sends the list, which may be empty, with a fixed request code, then finishes at once
        // without waiting for the result callback.
        ActivityCompat.requestPermissions(this, permissons.toArray(new String[permissons.size()]), 0x111);
        finish();
    }


    private class MyCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        private String permisson;

        public MyCheckChangeListener(String permisson) {
            this.permisson = permisson;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // When a granted permission is unchecked, this logs a message and checks the box
            // again. That setChecked(true) re-enters this method with isChecked true, so the
            // granted permission then lands in the request list. Ticking adds the permission once,
            // since the contains check stops duplicates. Unticking an ungranted permission removes
            // it.
            if (!isChecked && checkPermisson(permisson)) {
                LogUtils.e("拒绝权限,请前往设置修改");
                buttonView.setChecked(true);
            } else if (isChecked) {
                if (!permissons.contains(permisson)) {
                    permissons.add(permisson);
                }
            } else {
                permissons.remove(permisson);
            }
        }
    }
}
