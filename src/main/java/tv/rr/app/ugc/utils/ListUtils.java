/*
 * Null-tolerant helpers for lists and maps: trimming a list to a maximum length, emptiness checks,
 * comma joining, and clearing several collections in one call.
 */
package tv.rr.app.ugc.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListUtils {

    /**
     * 
     * @param objs
     *            如果为null，返回new ArrayList<String>()
     * @param maxSize
     *            objs list的最大长度，如果超过这个长度返回List的subList
     * @return
     */
    public static <T> List<T> cutListMax(List<T> objs, int maxSize) {

        if (objs == null) {
            objs = new ArrayList<T>();
        } else if (objs.size() > maxSize) {
            // subList is a view backed by the original list, so changes to either show through the
            // other. Example: 5 items with maxSize 3 gives the first 3. A negative maxSize makes
            // subList throw.
            objs = objs.subList(0, maxSize);
        }
        return objs;
    }

    public static boolean isEmpty(List objs) {
        if (objs == null || objs.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Map是否为空
     */
    public static boolean isEmpty(Map objs) {
        if (objs == null || objs.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null list gives null and an empty list gives "". Null elements are appended as "null".
     * Example: ["a","b"] gives "a,b".
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * Clears in place, so any other holder of the same list sees it emptied; null entries are
     * skipped.
     */
    public static void release(List... objs) {
        for (List obj : objs) {
            if (obj != null) {
                obj.clear();
            }
        }
    }

    public static void release(Map... objs) {
        for (Map obj : objs) {
            if (obj != null) {
                obj.clear();
            }
        }
    }
}
