/*
 * Holds one evaluation record and implements Parcelable. writeToParcel and the protected
 * constructor move int and String fields in one shared fixed sequence, and CREATOR rebuilds
 * instances from that sequence. EvaluateListBean relies on this CREATOR to parcel whole lists of
 * these records.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateBean implements Parcelable {

    private int id;
    private int type;
    private String handleUserName;
    private String headImage;
    private int evaluateAttitude;
    private int star;
    private int intimeRate;
    private String evaluateComments;
    private String realName;
    private String name;
    private String loginUser;
    /**
     * evaluateStar is a separate field from star. Each is parcelled at its own position, with star
     * third among the ints and evaluateStar last.
     */
    private int evaluateStar;

    /**
     * Leaves String fields null and int fields 0. There is no range check on the int ratings, so
     * any value set later is stored as given.
     */
    public EvaluateBean() {

    }

    /**
     * Reads ints and Strings interleaved in the exact sequence of writeToParcel. A mismatch in
     * type or position shifts every later value, for example reading headImage where
     * handleUserName was written.
     */
    protected EvaluateBean(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        handleUserName = in.readString();
        headImage = in.readString();
        evaluateAttitude = in.readInt();
        star = in.readInt();
        intimeRate = in.readInt();
        evaluateComments = in.readString();
        realName = in.readString();
        name = in.readString();
        loginUser = in.readString();
        evaluateStar = in.readInt();
    }

    /**
     * Used directly by the platform, and also by EvaluateListBean through createTypedArrayList to
     * rebuild each element of its list.
     */
    public static final Creator<EvaluateBean> CREATOR = new Creator<EvaluateBean>() {
        @Override
        public EvaluateBean createFromParcel(Parcel in) {
            return new EvaluateBean(in);
        }

        @Override
        public EvaluateBean[] newArray(int size) {
            return new EvaluateBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getHandleUserName() {
        return handleUserName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getEvaluateAttitude() {
        return evaluateAttitude;
    }

    public int getStar() {
        return star;
    }

    public int getIntimeRate() {
        return intimeRate;
    }

    public String getEvaluateComments() {
        return evaluateComments;
    }

    public String getRealName() {
        return realName;
    }

    public String getName() {
        return name;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getEvaluateStar() {
        return evaluateStar;
    }

    public void setEvaluateAttitude(int evaluateAttitude) {
        this.evaluateAttitude = evaluateAttitude;
    }

    public void setEvaluateComments(String evaluateComments) {
        this.evaluateComments = evaluateComments;
    }

    public void setEvaluateStar(int evaluateStar) {
        this.evaluateStar = evaluateStar;
    }

    public void setHandleUserName(String handleUserName) {
        this.handleUserName = handleUserName;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntimeRate(int intimeRate) {
        this.intimeRate = intimeRate;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 since only ints and Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here defines the parcel layout: two ints, two Strings, three ints, four
        // Strings, then one int. The constructor must mirror it exactly.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(handleUserName);
        dest.writeString(headImage);
        dest.writeInt(evaluateAttitude);
        dest.writeInt(star);
        dest.writeInt(intimeRate);
        dest.writeString(evaluateComments);
        dest.writeString(realName);
        dest.writeString(name);
        dest.writeString(loginUser);
        dest.writeInt(evaluateStar);
    }
}
