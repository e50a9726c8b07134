/*
 * Holds one parsed API reply: a code, a message and a typed payload. The success flag is separate
 * state, set only through setSuccess and never worked out from code here.
 */
package tv.rr.app.ugc.common.net;

/**
 * 接口返回基类 {code, msg, data}，code 为 "0" 表示成功
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T data;
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
