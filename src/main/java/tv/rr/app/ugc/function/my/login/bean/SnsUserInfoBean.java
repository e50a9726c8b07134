/*
 * Carries a third-party login result as a Parcelable so it can pass between Android components:
 * user name, avatar URL, the third party's user id and a platform name. writeToParcel writes the
 * four strings in a fixed order. The private Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package tv.rr.app.ugc.function.my.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录的时候回调的保存信息bean
 *
 */
public class SnsUserInfoBean implements Parcelable {

    /**用户名*/
    private String mUserName;
    /**用户头像地址*/
    private String mIconUrl;
    /**第三方返回过来的userId*/
    private String mUsid;

    /**
     * Name of the login platform; LoginPresenter sends it together with mUsid when logging in
     * through a platform.
     */
    private String mPlatformName;

    public SnsUserInfoBean(){

    }

    public String getmIconUrl() {
        return mIconUrl;
    }
    public String getmPlatformName() {
        return mPlatformName;
    }
    public String getmUserName() {
        return mUserName;
    }
    public String getmUsid() {
        return mUsid;
    }
    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }
    public void setmPlatformName(String mPlatformName) {
        this.mPlatformName = mPlatformName;
    }
    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }
    public void setmUsid(String mUsid) {
        this.mUsid = mUsid;
    }
    @Override
    public String toString() {
        return "SnsUserInfoBean [mUserName=" + mUserName + ", mIconUrl="
                + mIconUrl + ", mUsid=" + mUsid + ", mPlatformName="
                + mPlatformName + "]";
    }



    /**
     * Must read fields in exactly the order writeToParcel writes them (name, icon, usid,
     * platform); reordering either side shifts every value into the wrong field.
     */
    private SnsUserInfoBean(Parcel parcel) {
        this.mUserName = parcel.readString();
        this.mIconUrl = parcel.readString();
        this.mUsid = parcel.readString();
        this.mPlatformName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mUserName);
        parcel.writeString(mIconUrl);
        parcel.writeString(mUsid);
        parcel.writeString(mPlatformName);
    }

    public static final Creator<SnsUserInfoBean> CREATOR = new Creator<SnsUserInfoBean>() {
        @Override
        public SnsUserInfoBean createFromParcel(Parcel parcel) {
            return  new SnsUserInfoBean(parcel);
        }

        @Override
        public SnsUserInfoBean[] newArray(int i) {
            return new SnsUserInfoBean[i];
        }
    };
}
