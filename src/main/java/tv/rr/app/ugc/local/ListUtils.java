/*
 * Emptiness check for lists that counts both null and a list with no elements as empty.
 */
package tv.rr.app.ugc.local;

import java.util.List;

public class ListUtils {
    public static <V> boolean isEmpty(List<V> dataList) {
        return dataList == null || dataList.size() == 0;
    }
}
