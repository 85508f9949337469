/*
 * Describes a village selection (village, its type, parent house, house, company, institution and
 * an admin flag) and can travel between Android components as a Parcelable. writeToParcel flattens
 * the eleven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two lists must change together. Everything else is plain
 * getters and setters.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeVillageBean implements Parcelable {

    private String company;
    private String houseName;
    private int houseParentId;
    private String houseParentName;
    private int institutionId;
    private String institutionName;
    private int villageId;
    private String villageName;
    private int villageType;
    private String villageTypeName;
    /**
     * Held as a String, not a boolean, and carried through the Parcel like the other fields.
     */
    private String isAdmin;

    public ChangeVillageBean() {
    }

    /**
     * Reads ints and strings in exactly the order writeToParcel wrote them. A Parcel carries no
     * field names, so swapping two lines, or adding a field on one side only, would shift every
     * later value into the wrong field.
     */
    protected ChangeVillageBean(Parcel in) {
        villageType = in.readInt();
        villageTypeName = in.readString();
        villageId = in.readInt();
        villageName = in.readString();
        houseParentId = in.readInt();
        houseParentName = in.readString();
        houseName = in.readString();
        company = in.readString();
        institutionId = in.readInt();
        isAdmin = in.readString();
        institutionName = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays when unmarshalling.
     * newArray only allocates, leaving each slot null.
     */
    public static final Creator<ChangeVillageBean> CREATOR = new Creator<ChangeVillageBean>() {
        @Override
        public ChangeVillageBean createFromParcel(Parcel in) {
            return new ChangeVillageBean(in);
        }

        @Override
        public ChangeVillageBean[] newArray(int size) {
            return new ChangeVillageBean[size];
        }
    };

    public String getCompany() {
        return company;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getHouseParentId() {
        return houseParentId;
    }

    public String getHouseParentName() {
        return houseParentName;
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

    public int getVillageId() {
        return villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public int getVillageType() {
        return villageType;
    }

    public String getVillageTypeName() {
        return villageTypeName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseParentId(int houseParentId) {
        this.houseParentId = houseParentId;
    }

    public void setHouseParentName(String houseParentName) {
        this.houseParentName = houseParentName;
    }

    public void setInstitutionId(int institutionId) {
        this.institutionId = institutionId;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setIsAdmin(String mIsAdmin) {
        this.isAdmin = mIsAdmin;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setVillageType(int villageType) {
        this.villageType = villageType;
    }

    public void setVillageTypeName(String villageTypeName) {
        this.villageTypeName = villageTypeName;
    }


    @Override
    public String toString() {
        // Builds a readable string of ten fields. isAdmin is not included, so this text cannot
        // show the admin flag even though the flag is parcelled.
        return "ChangeVillageBean{" +
                "villageType=" + villageType +
                ", villageTypeName='" + villageTypeName + '\'' +
                ", villageId=" + villageId +
                ", villageName='" + villageName + '\'' +
                ", houseParentId=" + houseParentId +
                ", houseParentName='" + houseParentName + '\'' +
                ", houseName='" + houseName + '\'' +
                ", company='" + company + '\'' +
                ", institutionId=" + institutionId +
                ", institutionName='" + institutionName + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are flattened.
        return 0;
    }

    /**
     * This order is the wire format: villageType first and institutionName last, with isAdmin
     * written just before institutionName even though it is declared last. The flags argument is
     * not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(villageType);
        dest.writeString(villageTypeName);
        dest.writeInt(villageId);
        dest.writeString(villageName);
        dest.writeInt(houseParentId);
        dest.writeString(houseParentName);
        dest.writeString(houseName);
        dest.writeString(company);
        dest.writeInt(institutionId);
        dest.writeString(isAdmin);
        dest.writeString(institutionName);
    }
}
