/*
 * Formats timestamps for display, either as minutes and seconds or as an age relative to now.
 */
package tv.rr.app.ugc.videoeditor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.rr.app.ugc.utils.DateFormatUtils;

public class DateUtils {

    private static final long LONG_YEAR = 1000L * 60 * 60 * 24 * 365;
	private static final long LONG_MONTH = 1000L * 60 * 60 * 24 * 30;
    private static final long LONG_WEEK = 1000L * 60 * 60 * 24 * 7;
    private static final long LONG_DAY = 1000L * 60 * 60 * 24;
    private static final long LONG_HOUR = 1000L * 60 * 60;
    private static final long LONG_MINUTE = 1000L * 60;
    
	public static String covertToDate(long time) {
		Date date=new Date(time);
		// Formats in the default time zone. For zones offset by whole hours, 75000 ms gives
		// "01:15", and values past an hour wrap around.
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("mm:ss");
		return simpleDateFormat.format(date);
	}
    
    /**
     * 时间转换为需要在界面中显示的格式
     */
    public static String getTimeForShow(long time) {
        long curTime = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder();
        // Every threshold is strict. A diff of 90 minutes gives "1小时前", while exactly one hour
        // gives "60分钟前". Anything over a week shows the absolute date, and a future time makes
        // diff negative, which gives "刚刚".
        long diff = curTime - time;
        if(diff> LONG_WEEK){
            stringBuilder.append(DateFormatUtils.getStringByFormat(time, DateFormatUtils.dateFormatMDHM));
        }else if(diff> LONG_DAY){
        	stringBuilder.append((int)(diff/ LONG_DAY));
        	stringBuilder.append("天前");
        }else if(diff> LONG_HOUR){
        	stringBuilder.append((int)(diff/ LONG_HOUR));
        	stringBuilder.append("小时前");
        }else if(diff> LONG_MINUTE){
        	stringBuilder.append((int)(diff/ LONG_MINUTE));
        	stringBuilder.append("分钟前");
        }else{
        	stringBuilder.append("刚刚");
        }
        return stringBuilder.toString();    
    }
}
