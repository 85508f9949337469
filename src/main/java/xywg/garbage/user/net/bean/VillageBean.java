/*
 * Holds one village record, with its address, contact, code, district, rule and type numbers and
 * deletion flag, plus an isChecked flag for selection. Getters and setters store values unchanged
 * with no validation, so int fields read 0 and String fields null until set.
 */
package xywg.garbage.user.net.bean;

public class VillageBean {

    private String address;
    private String chargePerson;
    private String code;
    private String comments;
    private int district;
    private String districtName;
    /**
     * id, orgId, district, integralRule, isDel and type are primitive ints, so an absent value
     * cannot be told apart from 0.
     */
    private int id;
    private int integralRule;
    private int isDel;
    /**
     * modifyTime stays a string; no date parsing happens here.
     */
    private String modifyTime;
    private String name;
    private int orgId;
    private String tel;
    private int type;
    /**
     * Starts false and changes only through setChecked; the other fields do not affect it.
     */
    private boolean isChecked = false;

    public String getAddress() {
        return address;
    }

    public String getChargePerson() {
        return chargePerson;
    }

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
    }

    public int getDistrict() {
        return district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getId() {
        return id;
    }

    public int getIntegralRule() {
        return integralRule;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getTel() {
        return tel;
    }

    public int getType() {
        return type;
    }

    /**
     * The getter is isChecked and the setter setChecked, the usual JavaBean pairing for a boolean
     * property named checked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChargePerson(String chargePerson) {
        this.chargePerson = chargePerson;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegralRule(int integralRule) {
        this.integralRule = integralRule;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
