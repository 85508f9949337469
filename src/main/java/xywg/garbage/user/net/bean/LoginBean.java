/*
 * Read-only holder of the logged-in user's account, village and house data; with no setters, each
 * of its thirteen fields is filled reflectively and otherwise keeps its default of null or 0.
 * toString joins all thirteen fields into one line.
 */
package xywg.garbage.user.net.bean;

/**
 * Login result: the user data and the token that the app stores after a login. It is also
 * posted on the EventBus after a WeChat login.
 */
public class LoginBean {
    private int id;
    /**
     * Null when never filled, so code that stores the token must cope with null.
     */
    private String token;
    private String name;
    private String code;
    private String tel;
    private String invitationCode;
    private String villageName;
    /**
     * villageId, villageType and houseParentId are ints, so an absent value reads as 0, not null,
     * and cannot be told apart from a real 0.
     */
    private int villageId;
    private int villageType;
    private int houseParentId;
    private String houseParentName;
    private String houseName;
    private int pushStatus;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getTel() {
        return tel;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public int getVillageId() {
        return villageId;
    }

    public int getVillageType() {
        return villageType;
    }

    public int getHouseParentId() {
        return houseParentId;
    }

    public String getHouseParentName() {
        return houseParentName;
    }

    public String getHouseName() {
        return houseName;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints written bare; a null String prints as the
        // word null inside the quotes, e.g. name='null'.
        return "LoginBean{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", tel='" + tel + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", villageName='" + villageName + '\'' +
                ", villageId=" + villageId +
                ", villageType=" + villageType +
                ", houseParentId=" + houseParentId +
                ", houseParentName='" + houseParentName + '\'' +
                ", houseName='" + houseName + '\'' +
                ", pushStatus=" + pushStatus +
                '}';
    }
}
