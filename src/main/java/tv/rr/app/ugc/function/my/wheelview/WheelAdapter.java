package tv.rr.app.ugc.function.my.wheelview;

/**
 * Wheel 文本数据的Adapter，具体实现由使用者构建。
 */
public interface WheelAdapter {

	/**
	 * 获取当前Item总数的方法
	 * @return the items count
	 */
	int getItemsCount();

	/**
	 * 获取指定位置的Item文本
	 * @param index the item index
	 * @return the wheel item string or null
	 */
	String getItem(int index);

	/**
	 * 获取当前Item 最大长度
	 * @return the maximum length of wheel item 
	 */
	int getMaximumLength();
}
