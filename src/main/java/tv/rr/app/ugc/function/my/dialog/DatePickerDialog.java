/*
 * Shows linked year, month and day wheels and reports the chosen date through OnPickListener. Each
 * wheel is backed by a list of numbers, and its adapter reads that list and the selected index to
 * label and colour the rows. Choosing a year rebuilds the month list, and choosing a year or a
 * month rebuilds the day list, so no day past today or past the month's end can be picked. On each
 * wheel, the scroll listener and the change listener share a flag, so the index updates once when
 * a drag ends, or at once on a change made without a drag. setCreditDate switches to future years
 * with no day wheel.
 */
package tv.rr.app.ugc.function.my.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.function.my.wheelview.OnWheelChangedListener;
import tv.rr.app.ugc.function.my.wheelview.OnWheelScrollListener;
import tv.rr.app.ugc.function.my.wheelview.WheelView;
import tv.rr.app.ugc.function.my.wheelview.adapters.AbstractWheelTextAdapter;

/**
 * 日期选择器
 * 
 * 
 */
public class DatePickerDialog extends AbsPickerDialog {

	/**
	 * Today's date, read once when the class loads; CURRENT_MONTH is 1-based because
	 * Calendar.MONTH counts from 0.
	 */
	private static final int CURRENT_YEAR = Calendar.getInstance().get(
			Calendar.YEAR);
	private static final int CURRENT_MONTH = Calendar.getInstance().get(
			Calendar.MONTH) + 1;
	private static final int CURRENT_DAY = Calendar.getInstance().get(
			Calendar.DATE);

	/**
	 * True while the matching wheel is being dragged; the change listeners do nothing while it is
	 * set.
	 */
	private boolean isYearScrolling;
	private boolean isMonthScrolling;
	private boolean isDayScrolling;

	/**
	 * Values shown on each wheel. The adapters read them when drawing, and the selected index
	 * fields point into them.
	 */
	private ArrayList<Integer> yearList = new ArrayList<Integer>();
	private ArrayList<Integer> monthList = new ArrayList<Integer>();
	private ArrayList<Integer> dayList = new ArrayList<Integer>();

	private int selectedYearIndex = 0;
	private int selectedMonthIndex = 0;
	private int selectedDayIndex = 0;

	private WheelView wvYear;
	private WheelView wvMonth;
	private WheelView wvDay;

	private YearAdapter yearAdapter;
	private MonthAdapter monthAdapter;
	private DayAdapter dayAdapter;

	private OnPickListener onPickListener;

	/**
	 * Set by setCreditDate; it makes onStart start the year wheel at index 0, so it must be set
	 * before the dialog is shown.
	 */
	private boolean creditCardMode = false;

	/**
	 * super runs onCreateView before this class's field initializers, so the lists are created
	 * after the wheels exist; init then fills them.
	 */
	public DatePickerDialog(Context context) {
		super(context);
		init();
	}

	/**
	 * 获取最大天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	private int getMaxDay(int year, int month) {
		// 如果是当前月,显示最大月天数为今天
		if (year == CURRENT_YEAR && month == CURRENT_MONTH) {
			return CURRENT_DAY;
		}
		// Outside the current month this is the calendar month length. February has 29 days in
		// leap years: 2000 (divisible by 400) gives 29, and 1900 (divisible by 100 only) gives 28.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default: // 2月
			if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
				return 29;
			else
				return 28;
		}
	}

	/**
	 * 获取最大月份
	 * 
	 * @param year
	 * @return
	 */
	private int getMaxMonth(int year) {
		// In the current year, only months up to today's month are offered.
		return year == CURRENT_YEAR ? CURRENT_MONTH : 12;
	}

	/**
	 * Years run from 1900 through the current year, so index i is year 1900 + i until
	 * setCreditDate replaces the list.
	 */
	private void init() {
		for (int i = 1900; i <= CURRENT_YEAR; i++) {
			yearList.add(i);
		}
		for (int i = 1; i <= 12; i++) {
			monthList.add(i);
		}
		for (int i = 1; i <= 31; i++) {
			dayList.add(i);
		}
	}

	/**
	 * Rebuilds dayList for the selected year and month and gives the wheel a fresh adapter. An old
	 * index beyond the new length is clamped to the last day: index 30 (the 31st) moved to a
	 * 28-day February becomes index 27.
	 */
	private void updateDays() {
		dayList.clear();
		int max = getMaxDay(yearList.get(selectedYearIndex),
				monthList.get(selectedMonthIndex));
		for (int i = 1; i <= max; i++) {
			dayList.add(i);
		}
		dayAdapter = new DayAdapter(context);
		wvDay.setAdapter(dayAdapter);
		if (selectedDayIndex >= max) {
			wvDay.setCurrentItem(max - 1, true);
			selectedDayIndex = max - 1;
		}
	}

	/**
	 * Cuts months to today's month in the current year and clamps an out-of-range index to the
	 * last month. It must run before updateDays, which reads monthList at selectedMonthIndex.
	 */
	private void updateMonths() {
		monthList.clear();
		int max = getMaxMonth(yearList.get(selectedYearIndex));
		for (int i = 1; i <= max; i++) {
			monthList.add(i);
		}
		monthAdapter = new MonthAdapter(context);
		wvMonth.setAdapter(monthAdapter);
		if (selectedMonthIndex >= max) {
			wvMonth.setCurrentItem(max - 1, true);
			selectedMonthIndex = max - 1;
		}
	}

	@Override
	protected View onCreateView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.date_picker_dialog, null);

		view.findViewById(R.id.tv_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DatePickerDialog.this.cancel();
					}
				});

		view.findViewById(R.id.tv_confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (DatePickerDialog.this.onPickListener != null) {
							// The new Date keeps the current time of day; only its date fields are
							// replaced.
							Date date = new Date();
							// 先置为1日,避免设置年月时因当天日期超出目标月份天数而进位
							date.setDate(1);
							// Date's old setters take the year minus 1900 and a 0-based month,
							// which is why the list values are offset.
							date.setYear(yearList.get(selectedYearIndex) - 1900);
							date.setMonth(monthList.get(selectedMonthIndex) - 1);
							// dayList holds 1-based day numbers, so the value goes straight into
							// setDate.
							date.setDate(dayList.get(selectedDayIndex));
							DatePickerDialog.this.onPickListener.onPick(date);
						}
						// Dismisses whether or not a listener is set.
						DatePickerDialog.this.dismiss();
					}
				});

		// 年
		wvYear = (WheelView) view.findViewById(R.id.wv_year);
		wvYear.setVisibleItems(5);
		yearAdapter = new YearAdapter(context);
		wvYear.setAdapter(yearAdapter);

		// 年滚动监听器
		wvYear.setOnScrollListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				isYearScrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				isYearScrolling = false;
				// Reads the final position once the drag ends, refreshes the highlight, then
				// cascades to months and days in that order.
				selectedYearIndex = wvYear.getCurrentItem();
				yearAdapter.notifyDataSetChange();
				updateMonths();
				updateDays();
			}
		});

		// 年选中改变监听器
		wvYear.setOnWheelChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Change events during a drag are skipped, because onScrollingFinished handles the
				// final position.
				if (!isYearScrolling) {
					selectedYearIndex = newValue;
					yearAdapter.notifyDataSetChange();
					updateMonths();
					updateDays();
				}
			}
		});

		// 月份
		wvMonth = (WheelView) view.findViewById(R.id.wv_month);
		wvMonth.setVisibleItems(5);
		monthAdapter = new MonthAdapter(context);
		wvMonth.setAdapter(monthAdapter);

		// 月份滚动监听器
		wvMonth.setOnScrollListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				isMonthScrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				isMonthScrolling = false;
				// Month changes only affect the day count, so only updateDays follows.
				selectedMonthIndex = wvMonth.getCurrentItem();
				monthAdapter.notifyDataSetChange();
				updateDays();
			}
		});

		// 月份选中改变监听器
		wvMonth.setOnWheelChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!isMonthScrolling) {
					selectedMonthIndex = newValue;
					monthAdapter.notifyDataSetChange();
					updateDays();
				}
			}
		});

		// 日
		wvDay = (WheelView) view.findViewById(R.id.wv_day);
		wvDay.setVisibleItems(5);
		dayAdapter = new DayAdapter(context);
		wvDay.setAdapter(dayAdapter);

		// 日滚动监听器
		wvDay.setOnScrollListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				isDayScrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				isDayScrolling = false;
				// Day changes affect nothing else, so only the highlight is refreshed.
				selectedDayIndex = wvDay.getCurrentItem();
				dayAdapter.notifyDataSetChange();
			}
		});

		// 日选中改变监听器
		wvDay.setOnWheelChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!isDayScrolling) {
					selectedDayIndex = newValue;
					dayAdapter.notifyDataSetChange();
				}
			}
		});

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// In credit mode the wheel starts at the current year. Otherwise it starts at index 90,
		// which is 1990 with 1900 at index 0, or at the last year if the list is shorter.
		if (creditCardMode) {
			wvYear.setCurrentItem(0);
		} else if (yearList.size() > 90) {
			wvYear.setCurrentItem(90);
		} else {
			wvYear.setCurrentItem(yearList.size() - 1);
		}
		// Month and day start at their first entries, month 1 and day 1.
		wvMonth.setCurrentItem(0);
		wvDay.setCurrentItem(0);
	}

	/**
	 * 设置信用卡日期: 年份从当前年份开始,共100年,隐藏日
	 */
	public void setCreditDate() {
		// wvDay already exists because onCreateView ran in the constructor. The year list becomes
		// the current year and the next 99. The hidden day wheel still supplies selectedDayIndex
		// to the confirm handler.
		creditCardMode = true;
		wvDay.setVisibility(View.GONE);
		yearList.clear();
		for (int year = CURRENT_YEAR; year < CURRENT_YEAR + 100; year++) {
			yearList.add(year);
		}
		yearAdapter.notifyDataSetChange();
	}

	/**
	 * 选择监听
	 * 
	 * @param onPickListener
	 */
	public void setOnPickListener(OnPickListener onPickListener) {
		this.onPickListener = onPickListener;
	}

	/**
	 * Colours the row at selectedYearIndex white and the others grey, so calling
	 * notifyDataSetChange after an index change moves the highlight. Labels are the year followed
	 * by the year unit.
	 */
	private class YearAdapter extends AbstractWheelTextAdapter {

		protected YearAdapter(Context context) {
			super(context, R.layout.picker_item);
			this.setItemTextResource(R.id.tv_item);
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			View view = super.getItem(index, convertView, parent);
			TextView tv = (TextView) view.findViewById(R.id.tv_item);
			if (selectedYearIndex == index) {
				tv.setTextColor(Color.WHITE);
			} else {
				tv.setTextColor(Color.parseColor("#7A7A7A"));
			}

			return view;
		}

		@Override
		public int getItemsCount() {
			return yearList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return yearList.get(index) + "年";
		}

	}

	/**
	 * Highlights the same way as YearAdapter, keyed on selectedMonthIndex. It reads monthList
	 * live, so its count follows updateMonths.
	 */
	private class MonthAdapter extends AbstractWheelTextAdapter {

		protected MonthAdapter(Context context) {
			super(context, R.layout.picker_item);
			this.setItemTextResource(R.id.tv_item);
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			View view = super.getItem(index, convertView, parent);
			TextView tv = (TextView) view.findViewById(R.id.tv_item);
			if (selectedMonthIndex == index) {
				tv.setTextColor(Color.WHITE);
			} else {
				tv.setTextColor(Color.parseColor("#7A7A7A"));
			}

			return view;
		}

		@Override
		public int getItemsCount() {
			return monthList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return monthList.get(index) + "月";
		}

	}

	/**
	 * Highlights the same way, keyed on selectedDayIndex. Its count follows dayList, from 28 to
	 * 31, or up to today's day in the current month.
	 */
	private class DayAdapter extends AbstractWheelTextAdapter {

		protected DayAdapter(Context context) {
			super(context, R.layout.picker_item);
			this.setItemTextResource(R.id.tv_item);
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			View view = super.getItem(index, convertView, parent);
			TextView tv = (TextView) view.findViewById(R.id.tv_item);
			if (selectedDayIndex == index) {
				tv.setTextColor(Color.WHITE);
			} else {
				tv.setTextColor(Color.parseColor("#7A7A7A"));
			}

			return view;
		}

		@Override
		public int getItemsCount() {
			return dayList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return dayList.get(index) + "日";
		}

	}

	/**
	 * 选择监听器接口
	 * 
	 * 
	 */
	public interface OnPickListener {
		/**
		 * Receives the chosen year, month and day with the time of day at which confirm was
		 * pressed.
		 */
		void onPick(Date date);
	}

}
