/*
 * Carries an event as a string type plus an optional typed payload. The one-argument constructor
 * leaves the payload null. MessageData packs several values into a single payload object.
 */
package tv.rr.app.ugc.common.event;

/**
 * 事件对象
 */
public class AppEvent<T>{

    private T data;
    private String msgType;

    public AppEvent(String msgType) {
        this(msgType, null);
    }

    public AppEvent(String msgType, T data) {
        this.msgType = msgType;
        this.data = data;
    }


    /**
     * Getter method for property data.
     *
     * @return Property data.
     */
    public T getData() {
        return data;
    }

    /**
     * Getter method for property msgType.
     *
     * @return Property msgType.
     */
    public String getMsgType() {
        return msgType;
    }


    /**
     * 自定义数据列表
     */
    public static class MessageData {
        private Object[] datas;

        public MessageData(Object... data) {
            // Passing null as the whole array throws here, while a call with no arguments gives an
            // empty array and is accepted. The array is stored as given, not copied.
            if (data == null) {
                throw new NullPointerException("data = null");
            }
            
            this.datas = data;
        }

        public Object[] getDatas() {
            return datas;
        }
    }

}
