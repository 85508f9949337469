/*
 * Holds one entry of a service listing as plain fields, each with a getter and setter. Nothing
 * here computes, validates or links fields to one another.
 */
package xywg.garbage.user.net.bean;

/**
 * No constructor is declared, so the implicit one leaves the six Strings null and the six ints 0
 * until setters run.
 */
public class HomeMakingServerBean {
    private String createTime;
    private int createUser;
    private String flag;
    private String icon;
    private int id;
    /**
     * isDel is an int rather than a boolean, so callers compare it against numeric values; the
     * class itself never reads it.
     */
    private int isDel;
    private String modifyTime;
    private int modifyUser;
    private String name;
    /**
     * parentCode and parentId are stored separately, and no code here keeps them consistent with
     * each other.
     */
    private String parentCode;
    private int parentId;
    /**
     * sort is only stored; any ordering by it happens outside this class.
     */
    private int sort;

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public String getFlag() {
        return flag;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getModifyUser() {
        return modifyUser;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyUser(int modifyUser) {
        this.modifyUser = modifyUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
