/*
 * Listens to the accelerometer and, from the x, y and z readings, decides when the device is
 * tilted far enough to switch between portrait and a landscape mode, reporting each switch to an
 * OnChangeScreenModeListener. currentMode remembers the last reported mode, so only a tilt of the
 * opposite kind triggers the next switch. onStart registers for events and onStop unregisters and
 * resets to portrait. setListener must be called before events arrive, because orientationChange
 * calls the listener without a null check.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.reflect.Field;

import tv.rr.app.ugc.common.ui.PKApplication;

/**
 * 视频播放过程中，根据重力感应，调整横竖屏
 */
public class VideoPlaySensor implements SensorEventListener {

    /**
     * Set to portrait when leaving portrait, and to portrait or -1 when returning, depending on
     * whether y was above 5.
     */
    public int lastRotation = -1;
    private Sensor mSensor;

    private SensorManager mSensorManager;
    private int currentMode;
    /**
     * The last mode passed to the listener; it is 0, the int default, until the first switch.
     */
    private int nextMode;
    private OnChangeScreenModeListener listener;

    /**
     * 竖屏
     */
    private int SCREEN_ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * 横屏
     */
    private int SCREEN_ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

    /**
     * 反向横屏
     */
    public int SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 0;


    VideoPlaySensor() {
        //得到系统传感器管理器
        mSensorManager = (SensorManager) PKApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
        //得到加速度传感器对象
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);


        // 获取对应的reflect对象
        try {
            Field field = ActivityInfo.class.getDeclaredField("SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
            // Reads the static field by reflection; getInt ignores its object argument for static
            // fields.
            SCREEN_ORIENTATION_REVERSE_LANDSCAPE = field.getInt(ActivityInfo.class);
        } catch (Exception e) {
            //如果不存在  那么就赋值为0
            SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 0;
        }
        // Starting in portrait means the first switch can only go to a landscape mode.
        currentMode = SCREEN_ORIENTATION_PORTRAIT;

    }


    private void orientationChange(float valueX, float valueY, float valueZ) {

        if (currentMode == SCREEN_ORIENTATION_PORTRAIT) {
            // 增加一些限制 必须倾斜超过一定程度才算
            if (Math.abs(valueX) > Math.abs(valueY) &&(valueY / valueX) < Math.atan(0.031415926535897934) && (Math.abs(valueY) > Math.abs(valueZ) || Math.abs(valueX) > Math.abs(valueZ))) {

                // An x above 5 picks landscape, and every other x picks reverse landscape.
                if (valueX > 5)//右横屏
                {
                    nextMode = SCREEN_ORIENTATION_LANDSCAPE;
                } else if (valueX < -5) {
                    nextMode = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    nextMode = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
                lastRotation = SCREEN_ORIENTATION_PORTRAIT;
                listener.changeLayout(nextMode);
                currentMode = nextMode;
            }
        } else if (Math.abs(valueX) < Math.abs(valueY) && (valueX / valueY) < Math.atan(0.031415926535897934) && (Math.abs(valueY) > Math.abs(valueZ) || Math.abs(valueX) > Math.abs(valueZ))) {
            if (valueY > 5)//竖屏
            {
                nextMode = SCREEN_ORIENTATION_PORTRAIT;
            } else nextMode = -1;
            lastRotation = nextMode;
            // The mode reported is portrait whatever y was; y only decides what goes into
            // lastRotation.
            nextMode = SCREEN_ORIENTATION_PORTRAIT;
            listener.changeLayout(nextMode);
            currentMode = nextMode;
        }

    }

    /**
     * 获取当前方向  横屏或者竖屏
     *
     * @return 最近一次切换到的方向
     */
    public int getCurrentMode() {
        // Returns nextMode, not currentMode; after onStop the two can differ because only
        // currentMode is reset.
        return nextMode;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Events from any other sensor are dropped.
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        // Android reports accelerometer values as x, y, z acceleration in m/s².
        float valueX = event.values[0];
        float valueY = event.values[1];
        float valueZ = event.values[2];
        orientationChange(valueX, valueY, valueZ);
    }

    public void onStart() {
        // Pairs with onStop; events arrive only between the two calls.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onStop() {
        mSensorManager.unregisterListener(this, mSensor);
        currentMode = SCREEN_ORIENTATION_PORTRAIT;
    }

    public void setListener(VideoPlaySensor.OnChangeScreenModeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeScreenModeListener {
        void changeLayout(int mode);
    }
}
