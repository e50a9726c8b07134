/*
 * Holds a user profile returned by the server, with constants for sex and role strings and a
 * static mapping from role to drawable. It is Parcelable: writeToParcel and the Parcel constructor
 * move thirteen fields in one matching order, eleven strings and two booleans stored as single
 * bytes. LoginResponse embeds it as the user view, and LoginPresenter reads avatar, name and id
 * from it after login.
 */
package tv.rr.app.ugc.function.my.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import tv.rr.app.ugc.R;

public class UserInfoBean implements Parcelable {
    public static final String MALE = "male";
    public static final String FEMALE = "female";
    /**
     * The literal is "unkown", the same spelling as the sex value in the sample below.
     */
    public static final String UNKNOWN = "unkown";

    public static final String SPECIAL = "special";
    public static final String EXCLUSIVE = "exclusive";
    /**
     * Holds "starting", which transRoleToResId matches in its third case.
     */
    public static final String STARING = "starting";

    /* avatar : photos/2018/04/23/448VB5TDLLO828OV.png
     id : 100000
     location : 未知
     name : sdfs
     sex : unkown
     signature :
     type : special*/


    private String avatar;
    private String id;
    private String location;
    private String name;
    private String sex;
    private String signature;
    private boolean isFollowed;
    private boolean isFans;
    /**
     * followCount, fansCount and likeCount are stored as strings, not numbers.
     */
    private String followCount;
    private String fansCount;
    private String likeCount;
    private String birthday;
    private String roleIcon;


    public UserInfoBean() {
    }

    /**
     * 角色对应的图标资源，没有对应角色时返回0
     */
    public static int transRoleToResId(String role, boolean isAuthor) {
        // A null role throws NullPointerException, since a switch on a String calls hashCode. Any
        // unmatched string falls to default and yields 0; for example, ("special", true) gives
        // ic_special_author and ("vip", false) gives 0.
        int id = 0;
        switch (role) {
            case SPECIAL:
                id = isAuthor ? R.drawable.ic_special_author : R.drawable.ic_special;
                break;
            case EXCLUSIVE:
                id = isAuthor ? R.drawable.ic_exclusive_author : R.drawable.ic_exclusive;
                break;
            case STARING:
                id = isAuthor ? R.drawable.ic_starting_author : R.drawable.ic_starting_role;
                break;
            default:
                id = 0;
        }
        return id;
    }

    /**
     * Reads in the same order writeToParcel writes; each boolean comes back as true for any
     * nonzero byte.
     */
    protected UserInfoBean(Parcel in) {
        avatar = in.readString();
        id = in.readString();
        location = in.readString();
        name = in.readString();
        sex = in.readString();
        signature = in.readString();
        isFollowed = in.readByte() != 0;
        isFans = in.readByte() != 0;
        followCount = in.readString();
        fansCount = in.readString();
        likeCount = in.readString();
        birthday = in.readString();
        roleIcon = in.readString();
    }

    /**
     * Field order here is the wire format shared with the Parcel constructor; a new field must be
     * added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(id);
        dest.writeString(location);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(signature);
        // Booleans are written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeByte((byte) (isFans ? 1 : 0));
        dest.writeString(followCount);
        dest.writeString(fansCount);
        dest.writeString(likeCount);
        dest.writeString(birthday);
        dest.writeString(roleIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Android Parcel machinery to rebuild single instances and arrays.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }


    public String getFansCount() {
        return fansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isFans() {
        return isFans;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRoleIcon() {
        return roleIcon;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }

    /**
     * These static getters return the same values as the MALE, FEMALE and UNKNOWN constants.
     */
    public static String getMALE() {
        return MALE;
    }

    public static String getFEMALE() {
        return FEMALE;
    }

    public static String getUNKNOWN() {
        return UNKNOWN;
    }
}
