/*
 * Static helpers for converting and formatting strings, used standalone with no shared state. The
 * numeric converters swallow parse failures and fall back to a default: -1 for String2Int and 0
 * for the others. The two subString overloads measure text in display-width units, and the array
 * version calls the single one repeatedly to cut text into lines.
 */
package tv.rr.app.ugc.utils.adapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {


    /**
     * Returns -1 for null, empty or non-integer input, while toInt returns 0 in those cases and
     * also accepts decimals.
     */
    public static int String2Int(String src) {
        int x = -1;
        try {
            x = Integer.valueOf(src);
        } catch (Exception e) {
        }

        return x;
    }


    /**
     * Maps both null and "" to "", so callers can concatenate the result without a null check.
     */
    public static String getString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 判断数字是否为空(可以间隔出现空格)
     */
    public static boolean isEmpty(String value){
        // Spaces are stripped first, so "1 0" is parsed as 10, which is not below the threshold,
        // and the method returns false.
        String temp = "";
        if(value != null){
            temp = value.replaceAll(" ", "");
        }
        if(TextUtils.isEmpty(temp)){
            return true;
        }
        // Text that is not a number counts as not empty; a number such as "0.000001" counts as
        // empty.
        boolean is = false;
        try {
            is = (Double.valueOf(temp) < 0.00001);
        }catch (Exception e){
            is = false;
        }

        return is;
    }


    /**
     * 字符串组合
     */
    public static String listToString(List<String> ids){
        // Empty and null entries are skipped, so ["a", "", "b"] becomes "a,b"; a null list, an
        // empty list or a list of only blank entries gives "".
        StringBuilder sb = new StringBuilder();
        String token = ",";
        if(ids != null && ids.size() > 0){
            for(int i=0; i<ids.size(); i++){
                if(TextUtils.isEmpty(ids.get(i))){
                    continue;
                }
                sb.append(ids.get(i)).append(token);
            }

            if(sb.toString().length() > 0){
                // Drops the comma appended after the last kept entry.
                return sb.toString().substring(0, sb.length()-1);
            }
        }

        return "";
    }





    //获取截取的字符串
    public static String subString(String value, int Width) {
        int length = 0;
        float element = 0;

        // A width of -1 means no limit; a width of 0 or another negative value leaves length at 0
        // and returns "".
        if (Width == -1) {
            Width = Integer.MAX_VALUE;
        }

        if (value != null && Width > 0) {
            for (length = 0; length < value.codePointCount(0, value.length()); length++) {
                int ch = value.codePointAt(length);
                // The check runs before the current character is counted, so the total can pass
                // Width by one character: "abcdef" with Width 2 counts 0.5 per letter and stops at
                // length 5, returning "abcde".
                if (element > Width) {
                    break;
                }
                // Printable ASCII from 33 to 127 costs half a unit; CR or LF ends the cut;
                // everything else, including space, costs one unit.
                if (ch > 32 && ch <= 127) {
                    element += 0.5;
                } else if (ch == 10 || ch == 13) {
                    break;
                } else {
                    element += 1;
                }
            }
        }

        return value != null ? value.substring(0, length > value.length() ? value.length() : length) : "";
    }

    //获取截取的字符串数组
    public static String[] subString(String value, int colunms, int Width) {
        // Cuts up to colunms pieces of Width units each and adds "." to the last piece when there
        // is more than one; it stops early once the text is used up.
        List<String> mList = new ArrayList<String>();
        for (int i = 0; i < colunms; i++) {
            String temp = subString(value, Width);
            if (i == (colunms - 1) && i > 0) {
                temp += ".";
            }

            mList.add(temp);
            int position = Math.min(value.length(), temp.length());

            value = value.substring(position, value.length());
            // A line break left at the cut point is removed, CRLF as a pair, so the next piece
            // starts on the next line's text.
            if (value.startsWith("\r\n")) {
                value = value.substring(2, value.length());
            } else if (value.startsWith("\r")) {
                value = value.substring(1, value.length());
            } else if (value.startsWith("\n")) {
                value = value.substring(1, value.length());
            }
            if (value.length() == 0) {
                break;
            }
        }

        String[] results = new String[mList.size()];
        for (int i = 0; i < results.length; i++) {
            results[i] = mList.get(i);
        }
        return results;
    }


    //String转Double
    public static Double toDouble(String value) {
        Double Result = 0.0;
        try {
            Result = Double.valueOf(value);
        } catch (Exception e) {
        }
        return Result;
    }


    //String转Float
    public static Float toFloat(String value) {
        Float Result = 0.0f;
        if (value != null && value.length() > 0) {
            try {
                Result = Float.valueOf(value);
            } catch (Exception e) {
            }
        }
        return Result;
    }


    //String转Int
    public static Integer toInt(String value) {
        Integer Result = 0;
        try {
            Result = Integer.valueOf(value);
        } catch (Exception e) {
            // Decimal input falls back to float parsing and truncates toward zero: "3.7" gives 3,
            // and unparseable text gives 0.
            Result = (int) toFloat(value).floatValue();
        }
        return Result;
    }


    //String转Long
    public static Long toLong(String value) {
        Long Result = 0l;
        try {
            Result = Long.valueOf(value);
        } catch (Exception e) {
        }
        return Result;
    }


}
