/*
 * Holds a user's profile, house, village, institution, score and social counters, and lets the
 * whole object travel between Android components as a Parcelable. writeToParcel flattens every
 * field into a Parcel in one fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Because a Parcel has no field names, the two
 * sequences must stay aligned one for one; the nested UserLevelBean is written and read through
 * its own Parcelable code. Apart from that, getters and setters only read and replace fields.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Silences warnings about members that are never referenced.
 */
@SuppressWarnings("unused")
public class UserInfoBean implements Parcelable {
    private String code;
    private String name;
    private String loginUser;
    private String houseId;
    private String houseCode;
    private String houseNameAll;
    private String headImage;
    private String address;
    /**
     * The score figures are held as strings and copied through the Parcel as they are, with no
     * parsing.
     */
    private String score;
    private String scoreGarbage;
    private String scoreMission;
    /**
     * Primitive int counters read 0 when never set and are written with writeInt.
     */
    private int pushStatus;
    private int deliveryTimes;
    private int recommendTimes;
    private int fansCount;
    private int followerCount;
    private UserLevelBean userLevelVO;

    /**
     * From here on most fields have package-private access, so classes in this package can read or
     * assign them directly without the setters.
     */
    int id;
    String tel;
    /**
     * Integer fields are boxed so they can hold null for an absent value; they go through
     * writeValue and readValue, which keep that null across the Parcel.
     */
    Integer villageId;
    String villageTypeName;
    String villageName;
    Integer villageType;
    Integer orgId;
    String company;
    Integer houseParentId;
    String houseParentName;
    String houseName;
    Integer gender;
    String agePeriod;
    String education;
    String school;
    String grade;
    String classes;
    String remark;
    String realName;
    String source;
    String smsCode;
    private int institutionId;
    private String institutionName;
    String isAdmin;

    /**
     * Leaves every field at its default: null for objects and boxed numbers, 0 for ints.
     */
    public UserInfoBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getAgePeriod() {
        return agePeriod;
    }

    public String getClasses() {
        return classes;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public int getDeliveryTimes() {
        return deliveryTimes;
    }

    public String getEducation() {
        return education;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * when it is null.
     */
    public Integer getGender() {
        return gender;
    }

    public String getGrade() {
        return grade;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseNameAll() {
        return houseNameAll;
    }

    /**
     * Can be null like the other Integer getters, so check before unboxing.
     */
    public Integer getHouseParentId() {
        return houseParentId;
    }

    public String getHouseParentName() {
        return houseParentName;
    }

    public int getId() {
        return id;
    }

    public int getInstitutionId() {
        return institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public String getName() {
        return name;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public String getRealName() {
        return realName;
    }

    public int getRecommendTimes() {
        return recommendTimes;
    }

    public String getRemark() {
        return remark;
    }

    public String getSchool() {
        return school;
    }

    public String getScore() {
        return score;
    }

    public String getScoreGarbage() {
        return scoreGarbage;
    }

    public String getScoreMission() {
        return scoreMission;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSource() {
        return source;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Returns the nested level object, or null if it was never set or a null was parcelled.
     */
    public UserLevelBean getUserLevelVO() {
        return userLevelVO;
    }

    public Integer getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public Integer getVillageType() {
        return villageType;
    }

    public String getVillageTypeName() {
        return villageTypeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgePeriod(String agePeriod) {
        this.agePeriod = agePeriod;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDeliveryTimes(int deliveryTimes) {
        this.deliveryTimes = deliveryTimes;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseNameAll(String houseNameAll) {
        this.houseNameAll = houseNameAll;
    }

    public void setHouseParentId(Integer houseParentId) {
        this.houseParentId = houseParentId;
    }

    public void setHouseParentName(String houseParentName) {
        this.houseParentName = houseParentName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstitutionId(int institutionId) {
        this.institutionId = institutionId;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecommendTimes(int recommendTimes) {
        this.recommendTimes = recommendTimes;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreGarbage(String scoreGarbage) {
        this.scoreGarbage = scoreGarbage;
    }

    public void setScoreMission(String scoreMission) {
        this.scoreMission = scoreMission;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserLevelVO(UserLevelBean userLevelVO) {
        this.userLevelVO = userLevelVO;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setVillageType(Integer villageType) {
        this.villageType = villageType;
    }

    public void setVillageTypeName(String villageTypeName) {
        this.villageTypeName = villageTypeName;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only content flag Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these calls is the wire format: each write has a matching read at the same
     * position in the Parcel constructor, so adding, removing or moving a field means changing
     * both places together, or every later field is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and restores it as null, so unset String fields need no check.
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.loginUser);
        dest.writeString(this.houseId);
        dest.writeString(this.houseCode);
        dest.writeString(this.houseNameAll);
        dest.writeString(this.headImage);
        dest.writeString(this.address);
        dest.writeString(this.score);
        dest.writeString(this.scoreGarbage);
        dest.writeString(this.scoreMission);
        // Five int counters follow the strings and must be read back with readInt in the same
        // order.
        dest.writeInt(this.pushStatus);
        dest.writeInt(this.deliveryTimes);
        dest.writeInt(this.recommendTimes);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.followerCount);
        // Writes the class name and then the nested bean's own fields, or a null marker when
        // userLevelVO is null; flags are passed on unchanged.
        dest.writeParcelable(this.userLevelVO, flags);
        // id is a primitive int, so a plain writeInt is enough; the boxed fields below need
        // writeValue.
        dest.writeInt(this.id);
        dest.writeString(this.tel);
        // writeValue stores a type tag before the number, which lets readValue return null for a
        // missing villageId instead of 0.
        dest.writeValue(this.villageId);
        dest.writeString(this.villageTypeName);
        dest.writeString(this.villageName);
        dest.writeValue(this.villageType);
        dest.writeValue(this.orgId);
        dest.writeString(this.company);
        dest.writeValue(this.houseParentId);
        dest.writeString(this.houseParentName);
        dest.writeString(this.houseName);
        dest.writeValue(this.gender);
        dest.writeString(this.agePeriod);
        dest.writeString(this.education);
        dest.writeString(this.school);
        dest.writeString(this.grade);
        dest.writeString(this.classes);
        dest.writeString(this.remark);
        dest.writeString(this.realName);
        dest.writeString(this.source);
        dest.writeString(this.smsCode);
        // institutionId is the one int among the trailing strings; keeping it between smsCode and
        // institutionName is what the reader expects.
        dest.writeInt(this.institutionId);
        dest.writeString(this.institutionName);
        dest.writeString(this.isAdmin);
    }

    /**
     * Rebuilds a bean from a Parcel written by writeToParcel, reading each field in exactly the
     * written order; a Parcel produced any other way gives misassigned fields.
     */
    protected UserInfoBean(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.loginUser = in.readString();
        this.houseId = in.readString();
        this.houseCode = in.readString();
        this.houseNameAll = in.readString();
        this.headImage = in.readString();
        this.address = in.readString();
        this.score = in.readString();
        this.scoreGarbage = in.readString();
        this.scoreMission = in.readString();
        this.pushStatus = in.readInt();
        this.deliveryTimes = in.readInt();
        this.recommendTimes = in.readInt();
        this.fansCount = in.readInt();
        this.followerCount = in.readInt();
        // The UserLevelBean class loader lets the Parcel find the nested class named in the stream
        // and build it through that class's CREATOR.
        this.userLevelVO = in.readParcelable(UserLevelBean.class.getClassLoader());
        this.id = in.readInt();
        this.tel = in.readString();
        // readValue returns Object, so the cast to Integer is needed; a stored null comes back as
        // null.
        this.villageId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.villageTypeName = in.readString();
        this.villageName = in.readString();
        this.villageType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orgId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.company = in.readString();
        this.houseParentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.houseParentName = in.readString();
        this.houseName = in.readString();
        this.gender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.agePeriod = in.readString();
        this.education = in.readString();
        this.school = in.readString();
        this.grade = in.readString();
        this.classes = in.readString();
        this.remark = in.readString();
        this.realName = in.readString();
        this.source = in.readString();
        this.smsCode = in.readString();
        this.institutionId = in.readInt();
        this.institutionName = in.readString();
        this.isAdmin = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild UserInfoBean objects, so it
     * must stay public and static.
     */
    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which does the field-by-field read.
            return new UserInfoBean(in);
        }

        // Returns an array of the requested size with every slot null, for Parcel code that
        // unpacks arrays of these beans.
        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
