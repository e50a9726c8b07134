/*
 * Holds an author's profile fields and carries them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor write and read the nine fields in one fixed order.
 * CREATOR rebuilds instances through that constructor, while the no-argument constructor plus the
 * setters build an instance directly.
 */
package tv.rr.app.ugc.function.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorBean implements Parcelable {
  private String headImgUrl;
  private boolean isConfirmed;
  private String nickName;
  private String roleInfo;
  private String level;
  private long createTime;
  private long updateTime;
  private String createTimeStr;
  private long id;

  /**
   * Fields must be read in exactly the order writeToParcel writes them. A new field must be added
   * at the same position in both methods, or every later field is read from the wrong bytes.
   */
  protected AuthorBean(Parcel in) {
    headImgUrl = in.readString();
    // The boolean travels as a byte, 1 for true and 0 for false, so any nonzero byte reads back as
    // true.
    isConfirmed = in.readByte() != 0;
    nickName = in.readString();
    roleInfo = in.readString();
    level = in.readString();
    createTime = in.readLong();
    updateTime = in.readLong();
    createTimeStr = in.readString();
    id = in.readLong();
  }

  public AuthorBean() {
  }

  /**
   * Android's Parcelable contract requires this public static field named CREATOR. Without it,
   * reading an AuthorBean back out of a Parcel fails.
   */
  public static final Creator<AuthorBean> CREATOR = new Creator<AuthorBean>() {
    @Override
    public AuthorBean createFromParcel(Parcel in) {
      return new AuthorBean(in);
    }

    @Override
    public AuthorBean[] newArray(int size) {
      return new AuthorBean[size];
    }
  };

  @Override
  public int describeContents() {
    // Returning 0 declares that the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(headImgUrl);
    dest.writeByte((byte) (isConfirmed ? 1 : 0));
    dest.writeString(nickName);
    dest.writeString(roleInfo);
    dest.writeString(level);
    dest.writeLong(createTime);
    dest.writeLong(updateTime);
    dest.writeString(createTimeStr);
    dest.writeLong(id);
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getCreateTimeStr() {
    return createTimeStr;
  }

  public String getHeadImgUrl() {
    return headImgUrl;
  }

  public long getId() {
    return id;
  }

  public String getLevel() {
    return level;
  }

  public String getNickName() {
    return nickName;
  }

  public String getRoleInfo() {
    return roleInfo;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public boolean isIsConfirmed() {
    return isConfirmed;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setCreateTimeStr(String createTimeStr) {
    this.createTimeStr = createTimeStr;
  }

  public void setHeadImgUrl(String headImgUrl) {
    this.headImgUrl = headImgUrl;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setIsConfirmed(boolean isConfirmed) {
    this.isConfirmed = isConfirmed;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setRoleInfo(String roleInfo) {
    this.roleInfo = roleInfo;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }
}
