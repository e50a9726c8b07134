/*
 * Shows one wheel of gender labels and reports the picked label together with its numeric code.
 * The shared genderMap supplies both: its values, in insertion order, become the wheel items, and
 * on confirm the chosen label is looked up back to its key. The scroll and change listeners keep
 * selectedGenderIndex in step with the wheel, and the adapter colours that row.
 */
package tv.rr.app.ugc.function.my.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.function.my.wheelview.OnWheelChangedListener;
import tv.rr.app.ugc.function.my.wheelview.OnWheelScrollListener;
import tv.rr.app.ugc.function.my.wheelview.WheelView;
import tv.rr.app.ugc.function.my.wheelview.adapters.AbstractWheelTextAdapter;

/**
 * 性别选择器
 * 
 * 
 */
public class GenderPickerDialog extends AbsPickerDialog {

	// key: 性别值, value: 展示文字
	public static final LinkedHashMap<Integer, String> genderMap = new LinkedHashMap<Integer, String>();
	static {
		// LinkedHashMap keeps insertion order, so the wheel lists the codes 1, 2 and 0 in that
		// order.
		genderMap.put(1, "男");
		genderMap.put(2, "女");
		genderMap.put(0, "保密");
	}
	private boolean isScrolling;
	/**
	 * Field initializers run after super's onCreateView, so items is sized here and filled in the
	 * constructor; the adapter reads it only when the wheel asks.
	 */
	private String[] items = new String[genderMap.size()];
	private int selectedGenderIndex = 0;
	private OnPickListener onPickListener;

	public GenderPickerDialog(Context context) {
		super(context);

		genderMap.values().toArray(items);
	}

	@Override
	protected View onCreateView(final Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.gender_pivker_dialog, null);
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GenderPickerDialog.this.cancel();
			}
		});

		view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs.
				GenderPickerDialog.this.dismiss();
				if (GenderPickerDialog.this.onPickListener != null) {
					String key = items[selectedGenderIndex];
					int value = 0;//默认值
					// Reverse lookup from label to key, so labels must be distinct. Index 2 gives
					// 保密, which maps to 0; with no match, the code stays 0.
					for (Integer keyChild : genderMap.keySet()) {
						if (key.equals(genderMap.get(keyChild))) {
							value = keyChild;
							break;
						}
					}
					GenderPickerDialog.this.onPickListener.onPick(key, value);
				}
			}
		});
		final WheelView wvGender = (WheelView) view.findViewById(R.id.wv_gender);
		wvGender.setVisibleItems(5);
 		final GenderAdapter adapter = new GenderAdapter(context);
		wvGender.setAdapter(adapter);

		wvGender.setOnScrollListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				isScrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Takes the final index only once dragging stops.
				isScrolling = false;
				selectedGenderIndex = wvGender.getCurrentItem();
				adapter.notifyDataSetChange();
			}
		});
		wvGender.setOnWheelChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!isScrolling) {
					selectedGenderIndex = newValue;  //  adapter 中据此设置选中 item 的字体颜色
					adapter.notifyDataSetChange();
				}
			}
		});
		return view;
	}

	/**
	 * 选择监听
	 * 
	 * @param onPickListener
	 */
	public void setOnPickListener(OnPickListener onPickListener) {
		this.onPickListener = onPickListener;
	}

	private class GenderAdapter extends AbstractWheelTextAdapter {

		protected GenderAdapter(Context context) {
			super(context, R.layout.picker_item);
			this.setItemTextResource(R.id.tv_item);
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			View view = super.getItem(index, convertView, parent);
			TextView tv = (TextView) view.findViewById(R.id.tv_item);
			// White marks the selected row and grey marks the rest; notifyDataSetChange redraws
			// the rows after the index moves.
			if (selectedGenderIndex == index) {
				tv.setTextColor(Color.WHITE);
			} else {
				tv.setTextColor(Color.parseColor("#7A7A7A"));
			}
			return view;
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items[index];
		}
	}

	/**
	 * 选择监听器接口
	 */
	public interface OnPickListener {
		/**
		 * gender is the displayed label, and genderInt is its key in genderMap.
		 */
		void onPick(String gender, int genderInt);
	}
}
