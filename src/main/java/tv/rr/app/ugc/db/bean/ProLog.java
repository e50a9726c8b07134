/*
 * Plain holder for one PRO_LOG row: a nullable key, a send-failure string and the serialized
 * behaviour event bytes. ProLogDao builds it through the three-argument constructor and fills in
 * the key after an insert.
 */
package tv.rr.app.ugc.db.bean;

/**
 * 用户行为日志，一条记录保存一个序列化后的行为事件
 */
public class ProLog {

    /**
     * Null until the row is inserted; ProLogDao then sets it to the id the database generated.
     */
    private Long id;
    private String sendFail;
    private byte[] userBehaviorProto;

    public ProLog() {
    }

    public ProLog(Long id, String sendFail, byte[] userBehaviorProto) {
        this.id = id;
        this.sendFail = sendFail;
        this.userBehaviorProto = userBehaviorProto;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSendFail() {
        return sendFail;
    }

    public void setSendFail(String sendFail) {
        this.sendFail = sendFail;
    }

    public byte[] getUserBehaviorProto() {
        return userBehaviorProto;
    }

    public void setUserBehaviorProto(byte[] userBehaviorProto) {
        this.userBehaviorProto = userBehaviorProto;
    }
}
