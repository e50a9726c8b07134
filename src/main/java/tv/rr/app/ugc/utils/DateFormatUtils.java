/*
 * Static helpers that convert between epoch milliseconds, Date, Calendar and pattern strings, and
 * build relative Chinese labels for timestamps. Each call builds a new SimpleDateFormat and uses
 * the default locale and time zone unless a zone is passed, so no formatter state is shared
 * between calls. The offset methods build on each other: getOffsetDay compares calendar days,
 * getOffsetHour adds hour-of-day differences to that, and getOffsetMinutes adds minute differences
 * to that. formatDateStr2Desc and getOffsetFromCurrent pick labels from those results. Most
 * methods log or print a failure and return an empty string, 0, -1 or null instead of throwing.
 */
package tv.rr.app.ugc.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DateFormatUtils {

	// 1分钟
	public static final long MINUTE = 60 * 1000;
	// 半小时
	public static final long HOURS_HALF = 30 * 60 * 1000;
	// 1小时
	public static final long HOURS = 60 * 60 * 1000;
	// 1天
	public static final long DAY = 24 * 60 * 60 * 1000;

	/**
	 * Log tag passed to LogUtils.e by the methods that log failures instead of printing a stack
	 * trace.
	 */
	private static String TAG = DateFormatUtils.class.getSimpleName();

	/**
	 * These patterns are public and not final, so reassigning one changes the defaults other
	 * methods rely on, such as the input pattern assumed by formatDateStr2Desc and
	 * getStringByFormat(String, String).
	 */
	public static String dataFormatStandard = "MMM dd, yyyy HH:mm:ss a";
	public static String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
	public static String dateFormatYMD = "yyyy-MM-dd";
	public static String dateFormatYM = "yyyy-MM";
	public static String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
	public static String dateFormatMD = "MM-dd";
	public static String dateFormatM = "MM";
	public static String dateFormatD = "dd";
	public static String dateFormatMDHM = "MM-dd HH:mm";
	public static String dateFormatHMS = "HH:mm:ss";
	public static String dateFormatHM = "HH:mm";
	public static String dateFormatMS = "mm:ss";
	public static String dateFormatS = "ss";

	/**
	 * 判断时间是否已过期
	 * 
	 * @param expired
	 * @return
	 */
	public static boolean checkExpiredTime(long expired) {
		long t = System.currentTimeMillis();

		// A deadline equal to the current millisecond already counts as expired.
		return (expired <= t);
	}

	public static boolean checkExpiredTime(String expired) {
		long t = System.currentTimeMillis();
		long time;
		try {
			// Any parse failure, including null or a non-numeric string, is caught and reported as
			// not expired.
			time = Long.valueOf(expired);
		} catch (Exception e) {
			return false;
		}

		return time <= t;
	}

	/**
	 * 将long类型时间数据按format格式转为字符串
	 * 
	 * @param longDate
	 * @return
	 */
	public static String foramteToDate(long longDate, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// The long is passed to format as a Number, which SimpleDateFormat treats as epoch
		// milliseconds in the default time zone.
		return sdf.format(longDate);
	}

	/**
	 * 按format格式格式化传入的对象
	 * 
	 * @param longDate
	 * @return
	 */
	public static String foramteToDate(String longDate, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(Long.valueOf(longDate));
	}

	public static String formatDateStr2Desc(String dateStr, String format) {
		// Assumes the input follows dateFormatYMDHMS; format is used only for dates that get no
		// relative label.
		return formatDateStr2Desc(dateStr, dateFormatYMDHMS, format);
	}

	public static String formatDateStr2Desc(String dateStr,
			String strdateFormat, String format) {
		DateFormat df = new SimpleDateFormat(strdateFormat);
		Calendar nowCal = Calendar.getInstance(), targetCal = Calendar
				.getInstance();
		// ret starts as the raw input, so a parse failure returns dateStr unchanged.
		String ret = dateStr, tempStr = "";
		try {
			targetCal.setTime(df.parse(dateStr));
			nowCal.setTime(new Date());
			// Now is always the first argument to the offset methods, so positive offsets mean the
			// target lies in the past; e.g. a target of 23:00 yesterday seen at 01:00 today gives
			// dayOffset 1.
			int dayOffset = getOffsetDay(nowCal.getTimeInMillis(),
					targetCal.getTimeInMillis());
			if (dayOffset == 0) {// 当天
				// On the same calendar day, a positive hour offset yields the today prefix plus
				// HH:mm; e.g. a target of 09:10 seen at 11:05 gives hourOffset 2.
				int hourOffset = getOffsetHour(nowCal.getTimeInMillis(),
						targetCal.getTimeInMillis());
				if (hourOffset > 0) {
					tempStr = getStringByFormat(dateStr, strdateFormat,
							dateFormatHM);
					ret = "今天" + tempStr;
					return ret;
				} else if (hourOffset == 0) {
					// Within the same hour, minutes are counted back from now; a later time in
					// this hour gives a negative value and drops through to the final format.
					int minuteOffset = getOffsetMinutes(nowCal.getTimeInMillis(), targetCal.getTimeInMillis());
					if (minuteOffset > 0) {
						ret = minuteOffset + "分钟前";
						return ret;
					} else if (minuteOffset == 0) {
						ret = "刚刚";
						return ret;
					}
				}
			} else if (dayOffset > 0) {// 过去的时间
				// Only one and two days back get their own prefixes; three or more days back drop
				// through to the pattern given by format.
				if (dayOffset == 1) {
					tempStr = getStringByFormat(dateStr, strdateFormat, dateFormatHM);
					ret = "昨天" + tempStr;
					return ret;
				} else if (dayOffset == 2) {
					tempStr = getStringByFormat(dateStr, strdateFormat,
							dateFormatHM);
					ret = "前天" + tempStr;
					return ret;
				}
			} else {// 获取明天时间 或后天以后时间
				// Future days always return from this branch and never reach the format pattern;
				// e.g. dayOffset -5 gives 5, the days-later suffix, then HH:mm.
				if (dayOffset == -1) {
					tempStr = getStringByFormat(dateStr, strdateFormat,
							dateFormatHM);
					ret = "明天" + tempStr;
				} else if (dayOffset == -2) {
					tempStr = getStringByFormat(dateStr, strdateFormat,
							dateFormatHM);
					ret = "后天" + tempStr;
				} else {
					tempStr = getStringByFormat(dateStr, strdateFormat,
							dateFormatHM);
					ret = Math.abs(dayOffset) + "天后" + tempStr;
				}
				return ret;
			}
			// 其余情况按输出格式显示
			tempStr = getStringByFormat(dateStr, strdateFormat, format);
			if (!StringUtils.isEmpty(tempStr)) {
				ret = tempStr;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return ret;
		}

		return ret;
	}

	/**
	 * 格式化时间间隔，参数为秒数，输出 时:分:秒
	 * 
	 * @param mss
	 * @return
	 */
	public static String formatDuring(long mss) {

		// Input is in seconds and hours are taken modulo one day, so 90061 (one day plus 3661
		// seconds) gives 01:01:01 and whole days are dropped.
		long hours = (mss % (60 * 60 * 24)) / (60 * 60);

		long minutes = (mss % (60 * 60)) / 60;

		long seconds = mss % 60;

		String hour_temp = "";
		if (hours < 10) {
			hour_temp = "0" + hours;
		} else {
			hour_temp = "" + hours;
		}

		hour_temp += minutes < 10 ? ":0" + minutes : ":" + minutes;
		hour_temp += seconds < 10 ? ":0" + seconds : ":" + seconds;

		return hour_temp;
	}

	public static String formatDuring2(long mss) {

		// Same arithmetic as formatDuring, but an apostrophe precedes minutes and a double quote
		// precedes seconds: 3725 gives 01'02"05.
		long hours = (mss % (60 * 60 * 24)) / (60 * 60);

		long minutes = (mss % (60 * 60)) / 60;

		long seconds = mss % 60;

		String hour_temp = "";
		if (hours < 10) {
			hour_temp = "0" + hours;
		} else {
			hour_temp = "" + hours;
		}

		hour_temp += minutes < 10 ? "'0" + minutes : "'" + minutes;
		hour_temp += seconds < 10 ? "\"0" + seconds : "\"" + seconds;

		return hour_temp;
	}

	public static String formatDuring3(long mss) {

		long hours = (mss % (60 * 60 * 24)) / (60 * 60);

		long minutes = (mss % (60 * 60)) / 60;

		long seconds = mss % 60;

		String hour_temp = "";
		// Zero hours and zero minutes are left out, and the minutes part always begins with an
		// apostrophe, so 65 gives '01"05 and 3605 gives 01"05.
		if (hours > 0) {
			if (hours < 10) {
				hour_temp = "0" + hours;
			} else {
				hour_temp = "" + hours;
			}
		}
		if (minutes > 0) {

			hour_temp += minutes < 10 ? "'0" + minutes : "'" + minutes;
		}
		if (hours > 0 || minutes > 0) {
			hour_temp += seconds < 10 ? "\"0" + seconds : "\"" + seconds;
		} else {
			// With no hours or minutes, the seconds are not padded and are followed by a double
			// quote, so 5 gives 5".
			hour_temp += seconds < 10 ? seconds + "\"" : seconds + "\"";
		}

		return hour_temp;
	}

	public static String formatPlayTime(long time) {
		// Input is milliseconds truncated to whole seconds; 3723000 gives 01:02:03 and 83000 gives
		// 01:23, since hours appear only when nonzero and are not wrapped at 24.
		int timesNums = (int) (time / 1000);
		int sec = timesNums % 60;
		int min = timesNums / 60 % 60;
		int hour = timesNums / 3600;
		String s = null;
		if (hour > 0) {
			s = String.format("%02d:%02d:%02d", hour, min, sec);
		} else {
			s = String.format("%02d:%02d", min, sec);
		}
		return s;
	}

	/**
	 * 将字符串的日期格式转换为时间戳
	 * 
	 * @param dateString
	 *            ("yyyy-MM-dd HH:mm:ss")
	 * @return
	 */
	public static long formatTimeToMillisecond(String dateString) {
		SimpleDateFormat df = new SimpleDateFormat(dateFormatYMDHMS,
				Locale.getDefault());

		df.setTimeZone(TimeZone.getDefault());
		// Stays 0 when parsing fails, so 0 is returned in that case.
		long millionSeconds = 0;

		try {
			millionSeconds = df.parse(dateString).getTime();// 毫秒
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return millionSeconds;
	}

	/**
	 * 将字符串的日期格式转换为时间戳
	 * 
	 * @param dateString
	 *            ("yyyy-MM-dd HH:mm:ss")
	 * @return
	 */
	public static long formatTimeToMillisecond(String dateString, TimeZone tz) {
		SimpleDateFormat df = new SimpleDateFormat(dateFormatYMDHMS,
				Locale.getDefault());

		// The same text yields instants that differ by the zone offset; parsing in GMT+8 gives a
		// value eight hours earlier than parsing in UTC.
		df.setTimeZone(tz);
		long millionSeconds = 0;

		try {
			millionSeconds = df.parse(dateString).getTime();// 毫秒
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return millionSeconds;
	}

	/**
	 * 获取今天起始时间对应的<code>Calendar</code>对象
	 * 
	 * @return
	 */
	public static Calendar getCalendar4Today() {
		Calendar now = Calendar.getInstance();
		Calendar ret = Calendar.getInstance();
		ret.set(Calendar.YEAR, now.get(Calendar.YEAR));
		ret.set(Calendar.MONTH, now.get(Calendar.MONTH));
		ret.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
		ret.set(Calendar.HOUR_OF_DAY, 0);
		ret.set(Calendar.MINUTE, 0);
		// Milliseconds are not reset, so the result still holds the current millisecond value
		// rather than exactly midnight.
		ret.set(Calendar.SECOND, 0);

		return ret;
	}

	/**
	 * 获取明天起始时间对应的<code>Calendar</code>对象
	 * 
	 * @return
	 */
	public static Calendar getCalendar4Tomorrow() {
		Calendar now = Calendar.getInstance();
		Calendar ret = Calendar.getInstance();
		ret.set(Calendar.YEAR, now.get(Calendar.YEAR));
		ret.set(Calendar.MONTH, now.get(Calendar.MONTH));
		// Calendar is lenient by default, so day-of-month plus one past the month end rolls over;
		// e.g. January 31 becomes February 1.
		ret.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 1);
		ret.set(Calendar.HOUR_OF_DAY, 0);
		ret.set(Calendar.MINUTE, 0);
		ret.set(Calendar.SECOND, 0);

		return ret;
	}

	/**
	 * 获得到今年的起始时间
	 */
	public static Calendar getCalendar4Toyear() {
		Calendar now = Calendar.getInstance();
		Calendar result = Calendar.getInstance();
		result.set(Calendar.YEAR, now.get(Calendar.YEAR));
		// Fields describe January 1 at 00:00:00 of the current year; milliseconds keep their
		// current value, as in the other day-start helpers.
		result.set(Calendar.MONTH, Calendar.JANUARY);
		result.set(Calendar.DAY_OF_MONTH, 1);
		result.set(Calendar.HOUR_OF_DAY, 0);
		result.set(Calendar.MINUTE, 0);
		result.set(Calendar.SECOND, 0);

		return result;
	}

	/**
	 * 获取昨天起始时间对应的<code>Calendar</code>对象
	 * 
	 * @return
	 */
	public static Calendar getCalendar4Yesterday() {
		Calendar now = Calendar.getInstance();
		Calendar ret = Calendar.getInstance();
		ret.set(Calendar.YEAR, now.get(Calendar.YEAR));
		ret.set(Calendar.MONTH, now.get(Calendar.MONTH));
		// Day zero is normalised by the lenient calendar to the last day of the previous month;
		// e.g. March 1 gives February 28 or 29.
		ret.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);
		ret.set(Calendar.HOUR_OF_DAY, 0);
		ret.set(Calendar.MINUTE, 0);
		ret.set(Calendar.SECOND, 0);

		return ret;
	}

	/**
	 * 获取当前时间
	 * 
	 * @param dateFormat
	 *            <dt>
	 *            日期的格式</dt>
	 *            <dd>
	 *            <ul>
	 *            <li>'S' 毫秒</li>
	 *            <li>'s' 秒</li>
	 *            <li>'m' 分钟</li>
	 *            <li>'H' 一天中的第几个小时（0-23）</li>
	 *            <li>'d' 一个月的第几天</li>
	 *            <li>'D' 一年的第几天</li>
	 *            <li>'M' 月份</li>
	 *            <li>'y' 年份</li>
	 *            <li></li>
	 *            <li>"yyyy/MM/dd hh:mm:ss S" 精确到毫秒</li>
	 *            <li>"yyyy/MM/dd hh:mm:ss" 精确到秒</li>
	 *            <li>"yyyy/MM/dd hh:mm" 精确到分</li>
	 *            <li>"yyyy/MM/dd hh" 精确到时</li>
	 *            <li>"yyyy/MM/dd" 精确到天</li>
	 *            </ul>
	 *            <dd>
	 * @return
	 */
	public static String getCurrentDate(String dateFormat) {
		String ret = "";
		try {
			// An invalid pattern throws inside the try and is logged, leaving the empty string.
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			GregorianCalendar gCal = new GregorianCalendar();
			ret = sdf.format(gCal.getTime());
		} catch (Exception e) {
			LogUtils.e(TAG, "getCurrentDate", e);
		}

		return ret;
	}

	/**
	 * 对时间的某个属性进行处理,如需要在现在时间上减一年，则传递Calendar.YEAR, -1
	 * 
	 * @param field
	 *            ,Calendar的某个属性
	 * 
	 * @param amount
	 *            ,表示要对某个属性增加多少的整数
	 * 
	 * @return 返回改对象内的类型为Date类型的值
	 */
	public static Date getDateByField(int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		// Adding through set relies on lenient normalisation: MONTH with -1 in January sets month
		// -1, which resolves to December of the previous year.
		calendar.set(field, calendar.get(field) + amount);

		return calendar.getTime();
	}

	/**
	 * 按照format指定的格式把传递的字符串转换成一个日期
	 * 
	 * @param src
	 *            用于被转换的字符串
	 * 
	 * @param format
	 *            定义src的字符串格式
	 * 
	 * @return 返回一个日期
	 */
	public static Date getDateByFormat(String src, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date ret = null;
		try {
			// On a parse failure ret stays null; getFirstTimeOfDay and getLastTimeOfDay turn that
			// into -1 through their own catch blocks.
			ret = sdf.parse(src);
		} catch (ParseException e) {
			LogUtils.e(TAG, "getDateByFormat", e);
		}

		return ret;
	}

	/**
	 * 获取本周某天的数值
	 * dayIndex 为 Calendar.MONDAY 等星期常量，Calendar.SUNDAY 表示本周日
	 * 
	 * @param format
	 *            输出格式 eg:yyyy-MM-dd
	 * @param dayIndex
	 *            week
	 */
	private static String getDayOfWeek(String format, int dayIndex) {
		String ret = "";
		try {
			GregorianCalendar cal = new GregorianCalendar();
			SimpleDateFormat sdf = new SimpleDateFormat(format);

			// w and dayIndex are Calendar constants where Sunday is 1 and Saturday 7, so a plain
			// difference moves within a Sunday-first week, and on Sunday it moves back one more
			// week; e.g. on Wednesday (4), asking for Monday (2) moves back two days.
			int w = cal.get(Calendar.DAY_OF_WEEK);
			if (w == dayIndex) {
				ret = sdf.format(cal.getTime());
			} else {
				// 获得对应的星期几的天数值
				int diffValue = w == Calendar.SUNDAY ? dayIndex - w - 7 : dayIndex - w;
				// Sunday is placed at the end of the week: from Monday (2) the difference -1
				// becomes 7 - 1 = 6, landing on the following Sunday.
				diffValue = dayIndex == Calendar.SUNDAY ? 7 - Math.abs(diffValue) : diffValue;
				cal.add(Calendar.DAY_OF_MONTH, diffValue);
				ret = sdf.format(cal.getTime());
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "getDayOfWeek", e);
		}

		return ret;
	}

	/**
	 * 获取本月第一天按照format指定的格式
	 * 
	 * @param format
	 *            定义显示的时间格式
	 * */
	public static String getFirstDayOfMonth(String format) {
		String ret = "";
		try {
			GregorianCalendar cal = new GregorianCalendar();
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// Only the day field changes, so the time of day stays at the current time; this
			// matters only if format includes time fields.
			cal.set(Calendar.DAY_OF_MONTH, 1);
			ret = sdf.format(cal.getTime());
		} catch (Exception e) {
			LogUtils.e(TAG, "getFirstDayOfMonth", e);
		}

		return ret;
	}

	/**
	 * 获取本周一按照format指定的格式
	 * 
	 * @param format
	 *            定义显示的时间格式
	 */
	public static String getFirstDayOfWeek(String format) {
		return getDayOfWeek(format, Calendar.MONDAY);
	}


	/** 获取天时间(00:00:00)
	 * */
	public static long getFirstTimeOfDay(){
		long time = -1;
		try{
			String curDate = getCurrentDate(dateFormatYMD);
			// Going through text gives local midnight with zero milliseconds; -1 means one of the
			// steps failed.
			Date date = getDateByFormat(curDate + " 00:00:00", dateFormatYMDHMS);
			time = date.getTime();
		}catch(Exception e){
			e.printStackTrace();
		}
		return time;
	}

	/**
	 *获取本月最后一天按照format指定的格式
	 * 
	 * @param format
	 *            定义显示的时间格式
	 */
	public static String getLastDayOfMonth(String format) {
		String ret = "";
		try {
			GregorianCalendar cal = new GregorianCalendar();
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			cal.set(Calendar.DAY_OF_MONTH, 1);
			// roll changes the day without carrying into the month, so day 1 rolled back by one
			// wraps to the month's last day, e.g. 30 in April.
			cal.roll(Calendar.DATE, -1);
			ret = sdf.format(cal.getTime());
		} catch (Exception e) {
			LogUtils.e(TAG, "getLastDayOfMonth", e);
		}

		return ret;
	}

	public static String getLastDayOfWeek(String format) {
		// Resolves to the Sunday on or after today, following the Sunday handling in getDayOfWeek.
		return getDayOfWeek(format, Calendar.SUNDAY);
	}

	/** 获取天时间(24:00:00)
	 * */
	public static long getLastTimeOfDay(){
		long time = -1;
		try{
			String curDate = getCurrentDate(dateFormatYMD);
			// Hour 24 is accepted by the lenient parser and becomes 00:00:00 of the following day,
			// so the result is the next midnight.
			Date date = getDateByFormat(curDate + " 24:00:00", dateFormatYMDHMS);
			time = date.getTime();
		}catch(Exception e){
			e.printStackTrace();
		}
		return time;
	}
	
	 public static int getOffsetDay(long time1, long time2) {
	        // Counts calendar days as time1 minus time2 from year and day-of-year in the default
	        // zone, so 00:01 on one day against 23:59 on the day before gives 1.
	        Calendar tempCal = Calendar.getInstance(), curCal = Calendar.getInstance();
			tempCal.setTimeInMillis(time1);
			curCal.setTimeInMillis(time2);
			int c1 = tempCal.get(Calendar.YEAR);
			int c2 = curCal.get(Calendar.YEAR);
			int d1 = tempCal.get(Calendar.DAY_OF_YEAR);
			int d2 = curCal.get(Calendar.DAY_OF_YEAR);
			int ret = 0;
			if (c1 - c2 > 0) {
				// When time1 is in a later year, the lengths of the years from time2's year up to
				// the year before time1's are added; e.g. time1
				// Jan 1 2021 (day 1) and time2 Dec 31 2020 (day 366 of a 366-day year) give 366 +
				// 1 - 366 = 1.
				ret = d1 - d2;
				for (int y = c2; y < c1; y++) {
					curCal.set(Calendar.YEAR, y);
					ret += curCal.getActualMaximum(Calendar.DAY_OF_YEAR);
				}
			} else if (c1 - c2 < 0) {
				// When time1 is in an earlier year, the length of time1's year is subtracted;
				// swapping the example above gives 366 - 1 - 366 = -1.
				ret =  d1 - d2 - tempCal.getActualMaximum(Calendar.DAY_OF_YEAR);
			} else {
				ret =  d1 - d2;
			}

			return ret;
	    }
	 
	 public static String getOffsetFromCurrent(long time1, long time2) {
			String ret = "";
			// time1 is treated as the later instant; an offset of one minute or less, including a
			// negative one, shows as one minute. E.g. time1 10:30 and time2 09:00 give 90 minutes
			// and then an hour offset of 1.
			int offsetMin = getOffsetMinutes(time1, time2);
			if (offsetMin <= 1) {
				ret = "1分钟";
			} else if (offsetMin < 60) {
				ret = offsetMin + "分钟";
			} else {
				int offsetHour = getOffsetHour(time1, time2);
				if (offsetHour < 24) {
					ret = offsetHour + "小时";
				} else {
					int offsetDay = getOffsetDay(time1, time2);
					ret = offsetDay + "天";
				}
			}

			return ret;
		}

	/**
	 * 计算两个时间之间相差的小时数，以第一个时间为基准
	 *如：time1 = Fri Oct 28 15:21:00 GMT+08:00 2011，time2 = Fri Oct 28 09:22:00 GMT+08:00 2011，则结果为 6（个小时）
	 * 
	 * @param time1
	 *            ，时间对象一
	 * 
	 * @param time2
	 *            ，时间对象二
	 * 
	 * @return 返回之间相差的小时数，如果time1晚于time2所表示的时间则返回正整数，否则返回0或负数
	 */
	public static int getOffsetHour(long time1, long time2) {
		Calendar c1 = Calendar.getInstance(), c2 = Calendar.getInstance();
		c1.setTimeInMillis(time1);
		c2.setTimeInMillis(time2);
		int h1 = c1.get(Calendar.HOUR_OF_DAY);
		int h2 = c2.get(Calendar.HOUR_OF_DAY);
		int day = getOffsetDay(time1, time2);

		// Hour-of-day difference plus 24 per calendar day; e.g. 01:00 on the next day against
		// 23:00 gives 1 - 23 + 24 = 2.
		return h1 - h2 + 24 * day;
	}

	/**
	 * 计算两个时间之间相差的分钟数，以第一个时间为基准
	 * 
	 * @param time1
	 * @param time2
	 */
	public static int getOffsetMinutes(long time1, long time2) {
		Calendar c1 = Calendar.getInstance(), c2 = Calendar.getInstance();
		c1.setTimeInMillis(time1);
		c2.setTimeInMillis(time2);
		int h1 = c1.get(Calendar.MINUTE);
		int h2 = c2.get(Calendar.MINUTE);
		int hours = getOffsetHour(time1, time2);

		// Minute-of-hour difference plus sixty times the hour offset: 10:05 against 09:50 gives 5
		// - 50 + 60 = 15, and seconds are ignored, so 10:00:00 against 09:59:59 gives 1.
		return h1 - h2 + 60 * hours;
	}

	/**
	 * 计算两个时间之间相差的年份，以第一个时间为基准<code>Calendar.YEAR</code>
	 * 
	 * @param time1
	 *            ，时间1
	 * 
	 * @param time2
	 *            ，时间2
	 * 
	 * @return 返回两个时间相差的年份，如果time1所在年份晚于time2则返回正整数，否则为0或负数
	 */
	public static int getOffsetYear(long time1, long time2) {
		Calendar c1 = Calendar.getInstance(), c2 = Calendar.getInstance();
		c1.setTimeInMillis(time1);
		c2.setTimeInMillis(time2);
		int y1 = c1.get(Calendar.YEAR);
		int y2 = c2.get(Calendar.YEAR);

		// Only calendar years are compared, so Jan 1 2021 against Dec 31 2020 gives 1 even though
		// they are one day apart.
		return y1 - y2;
	}
	 /**
     * 获取指定时间
     *
     * @param time   需要转换的时间
     * @param format <dt>
     *               日期的格式</dt>
     *               <dd>
     *               <ul>
     *               <li>'S' 毫秒</li>
     *               <li>'s' 秒</li>
     *               <li>'m' 分钟</li>
     *               <li>'H' 一天中的第几个小时（0-23）</li>
     *               <li>'d' 一个月的第几天</li>
     *               <li>'D' 一年的第几天</li>
     *               <li>'M' 月份</li>
     *               <li>'y' 年份</li>
     *               <li></li>
     *               <li>"yyyy/MM/dd hh:mm:ss S" 精确到毫秒</li>
     *               <li>"yyyy/MM/dd hh:mm:ss" 精确到秒</li>
     *               <li>"yyyy/MM/dd hh:mm" 精确到分</li>
     *               <li>"yyyy/MM/dd hh" 精确到时</li>
     *               <li>"yyyy/MM/dd" 精确到天</li>
     *               </ul>
     *               <dd>
     * @return
     */
    public static String getStringByFormat(long time, String format) {
        String ret = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // format receives the long as a Number and treats it as epoch milliseconds; an invalid
            // pattern is logged and yields the empty string.
            ret = sdf.format(time);
        } catch (Exception e) {
            LogUtils.e(TAG, "getStringByFormat", e);
        }
        return ret;
    }

    /**
     * 按照新旧两种不同的格式，转换传递的时间字符串
     * 
     * @param src
     *            时间对象
     * @param format
     *            日期的格式
     * @return
     */
    public static String getStringByFormat(String src, String format) {
        // Assumes src uses dateFormatYMDHMS.
        return getStringByFormat(src, dateFormatYMDHMS, format);
    }

    /**
     * 按照新旧两种不同的格式，转换传递的时间字符串
     * 
     * @param src
     *            时间对象
     * @param format
     *            输入的日期格式
     * @param newFormat
     *            输出的日期格式
     * @return
     */
    public static String getStringByFormat(String src, String format,
            String newFormat) {
        String ret = "";
        try {
            Calendar gCal = new GregorianCalendar();
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            // Parsing and reformatting are separate steps through a Calendar, so when parsing
            // fails the exception is logged and the empty string is returned.
            gCal.setTime(formatter.parse(src));
            formatter = new SimpleDateFormat(newFormat);
            ret = formatter.format(gCal.getTime());
        } catch (Exception e) {
            LogUtils.e(TAG, "getStringByFormat", e);
        }
        return ret;
    }
    
    /**
	 * 将date类型的语句转换为按照format格式的语句
	 * 
	 * @param date
	 *            时间对象
	 * @param format
	 *            日期的格式
	 * */
	public static String getStringByFormat(Date date, String format) {
		// The formatter is built outside the try, so an invalid pattern reaches the caller; a
		// failure while formatting, such as a null date, is logged and gives the empty string.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String ret = "";
		try {
			ret = sdf.format(date);
		} catch (Exception e) {
			LogUtils.e(TAG, "getStringByFormat", e);
		}

		return ret;
	}
	
	/**
     * 获取定时器 启动时间 中午12点
     * @return
     */
    public static long getTriggerAtMillis(){
        //设置时区
        TimeZone timeZoneChina = TimeZone.getTimeZone("GMT+8"); // 东八区
        //设置点
        Calendar calenderIntent = Calendar.getInstance();
        // The target is today at 12:00:00 in a calendar created in the default zone.
        calenderIntent.set(Calendar.HOUR_OF_DAY,12);
        calenderIntent.set(Calendar.SECOND,00);
        calenderIntent.set(Calendar.MINUTE, 00);
        //设置毫秒(保证不是每次启动时间都不一样)
        calenderIntent.set(Calendar.MILLISECOND,0);
        calenderIntent.setTimeZone(timeZoneChina);
        long triggerAtMillis = calenderIntent.getTimeInMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeZone(timeZoneChina);
        // Epoch milliseconds do not depend on the zone set on now, so this compares the current
        // time with the noon target; once past noon, the target moves to 12:00 of the next
        // day.
        if(now.getTimeInMillis() > triggerAtMillis){
            //设置点
            calenderIntent.add(Calendar.DAY_OF_MONTH, 1);
            calenderIntent.set(Calendar.SECOND,00);
            calenderIntent.set(Calendar.MINUTE, 00);
            //设置毫秒(保证不是每次启动时间都不一样)
            calenderIntent.set(Calendar.MILLISECOND,0);
            calenderIntent.setTimeZone(timeZoneChina);
        }
        return calenderIntent.getTimeInMillis();
	}
	
	/**
	 * 获取一周时间
	 * @return
	 */
	public static Map<String,Long> getWeekDay(){
		
		DateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Map<String,Long> map = new HashMap<String,Long>();
	      Calendar cal=Calendar.getInstance();
	      // 设为当天零点
	      cal.set(Calendar.HOUR_OF_DAY, 0);
	      cal.set(Calendar.MINUTE, 0);
	      cal.set(Calendar.SECOND, 0);
	      // 获取本周一的日期
	      cal.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
		  // Monday is resolved within the calendar's current week, whose first day depends on the
		  // default locale; milliseconds are not cleared.
		  map.put("mon", cal.getTimeInMillis());
	      // 取周日并后移一周，得到周一之后的周日
	      cal.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
	      cal.add(Calendar.WEEK_OF_YEAR, 1);
	      cal.set(Calendar.HOUR_OF_DAY, 23);
	      cal.set(Calendar.MINUTE, 59);
	      cal.set(Calendar.SECOND, 59);
	      // The map holds only the keys mon and sun; sun is 23:59:59 of the Sunday after mon.
	      map.put("sun", cal.getTimeInMillis());
	      return map;
	}
	
	/**
     * 获取出星期数 星期一、星期二、星期三、星期四、星期五、星期六、星期日
     *
     * @param dateStr        时间
     * @param dataFormatTemp 格式
     * @return
     */
    public static String getWeekNumber(String dateStr, String dataFormatTemp) {
        String ret = "星期日";
        Calendar gCal = new GregorianCalendar();
        DateFormat formatter = new SimpleDateFormat(dataFormatTemp);
        try {
            gCal.setTime(formatter.parse(dateStr));
        } catch (Exception e) {
            // A string that does not parse with dataFormatTemp returns this error text instead of
            // a weekday.
            return "错误";
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one maps Sunday to
        // case 0.
        int result = gCal.get(Calendar.DAY_OF_WEEK) - 1;
        switch (result) {
            case 0:
                return "星期日";
            case 1:
                return "星期一";
            case 2:
                return "星期二";
            case 3:
                return "星期三";
            case 4:
                return "星期四";
            case 5:
                return "星期五";
            case 6:
                return "星期六";
            default:
                break;
        }

        return ret;
    }
    
    /**
	 * 判断是否为闰年
	 * 
	 * @param year
	 *            四位数年份
	 * 
	 * @return
	 */
	public static boolean isLeapYear(int year) {
		// Gregorian rule: divisible by 4 but not by 100, or divisible by 400; 1900 gives false and
		// 2000 gives true.
		if (0 == (year % 4) && 0 != (year % 100) || 0 == (year % 400)) {

			return true;
		} else {

			return false;
		}
	}
	
	/**
	 * 判断两个时间是否为同一天
	 * 
	 * @param date
	 *            时间一
	 * 
	 * @param anotherDate
	 *            时间二
	 * 
	 * @return
	 */
	public static boolean isSameDay(Date date, Date anotherDate) {
		Calendar first = Calendar.getInstance();
		first.setTime(date);
		Calendar second = Calendar.getInstance();
		second.setTime(anotherDate);
		// Year, month and day are read in the default time zone, so two instants can fall on the
		// same day in one zone and not in another.
		if (first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
				&& first.get(Calendar.MONTH) == second.get(Calendar.MONTH)
				&& first.get(Calendar.DAY_OF_MONTH) == second
						.get(Calendar.DAY_OF_MONTH)) {

			return true;
		} else {

			return false;
		}
	}


}
