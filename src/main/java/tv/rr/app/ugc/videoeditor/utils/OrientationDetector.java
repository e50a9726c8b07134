/*
 * Keeps the latest angle reported by Android's OrientationEventListener and notifies an optional
 * listener. The listener receives no argument and reads the value back through getOrientation;
 * events arrive only after the inherited enable() is called.
 */
package tv.rr.app.ugc.videoeditor.utils;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {

	int	Orientation;
	
	//定义接口
	public interface OrientationChangedListener{
		void onOrientationChanged();
	}

	//申明接口对象
	private OrientationChangedListener listener;

	public OrientationDetector(Context context) {
		super(context);
	}

	//返回Orientation
	public int getOrientation(){
		return Orientation;
	}
	@Override
	public void onOrientationChanged(int i) {
		// May be ORIENTATION_UNKNOWN (-1), for example when the device lies flat.
		Orientation = i;
		if(listener != null){
			listener.onOrientationChanged();
		}
	}

	public void setOrientationChangedListener(OrientationChangedListener listener){
		this.listener = listener;
	}
}
