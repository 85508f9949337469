/*
 * Holds one village type as an id, code, name, string flag and integer deletion marker, with
 * getters and setters that store values unchanged.
 */
package xywg.garbage.user.net.bean;

public class VillageTypeBean {

    private String code;
    private String flag;
    private int id;
    /**
     * isDel is an int, so it reads 0 until set.
     */
    private int isDel;
    private String name;

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setName(String name) {
        this.name = name;
    }
}
