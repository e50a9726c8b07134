/*
 * Demonstrates runtime permission requests built on mBaseActivity: on creation it asks for six
 * permissions at once, and view click handlers ask for camera or storage access separately. Each
 * request passes a listener that shows one toast when all are granted or one toast per denied
 * permission.
 */
package tv.rr.app.ugc.videoeditor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import java.util.List;

public class bMainActivity extends mBaseActivity {

    private void doSomething() {
      Toast.makeText(this,"所有权限都同意了",Toast.LENGTH_SHORT).show();
    }

    /**
     * Bundles phone, location, camera, storage and microphone permissions; only those not yet
     * granted are actually requested by requestRuntimePermission.
     */
    public void buttonClick(){
        String[] permissions = new String[] {
                Manifest.permission.CALL_PHONE,Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO
        };

        requestRuntimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                Toast.makeText(bMainActivity.this,"所有权限都同意了",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // Denials are reported one toast per permission name, so a request with three
                // denials queues three toasts.
                for (String permission : deniedPermissions) {
                    Toast.makeText(bMainActivity.this,"被拒绝权限："+permission,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The call intent is started only when CALL_PHONE is already granted; otherwise the click does
     * nothing and no request is made.
     */
    public void callClick(View view){
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:123456789"));
        if(ActivityCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
            startActivity(intent);
        }
    }

    /**
     * Requests camera access alone; the listener replaces any earlier one held by mBaseActivity.
     */
    public void cun(View view){
        requestRuntimePermission(new String[]{
                Manifest.permission.CAMERA
        }, new PermissionListener() {
            @Override
            public void onGranted() {
                Toast.makeText(bMainActivity.this,"允许了读写",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                for (String permission : deniedPermissions) {
                    Toast.makeText(bMainActivity.this,"被拒绝权限："+permission,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void tiao(View view) {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the full permission set as soon as the activity is created.
        buttonClick();
    }

    /**
     * Requests external storage read and write together; both must be granted for onGranted to
     * run.
     */
    public void pai(View view){
        requestRuntimePermission(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new PermissionListener() {
            @Override
            public void onGranted() {
                Toast.makeText(bMainActivity.this,"允许了拍照",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                for (String permission : deniedPermissions) {
                    Toast.makeText(bMainActivity.this,"被拒绝权限："+permission,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
