/*
 * Pairs a data object with an integer type so one list can carry rows of different kinds; the
 * static helpers wrap a whole list under one shared type, or a single object.
 */
package tv.rr.app.ugc.common.ui.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项实体
 */
public class BaseListItem<T> {
    private T data;
    private int type;

    public BaseListItem(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * 转换列表
     *
     * @param type
     * @param list
     * @return
     */
    public static <T> List<BaseListItem> convertListToListItem(int type, List<T> list) {
        // Each call builds a new list and leaves the input unchanged; an empty input gives an
        // empty result, and a null input throws.
        List<BaseListItem> temp = new ArrayList<>();
        for (T t : list) {
            temp.add(new BaseListItem(type, t));
        }
        return temp;
    }

    /**
     * 转换单个列表项
     *
     * @param type
     * @param t
     * @return
     */
    public static <T> BaseListItem convertToListItem(int type, T t) {
        return new BaseListItem<>(type, t);
    }

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
