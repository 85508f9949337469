/*
 * Groups records under one date string. The outer object holds the date and a list of ListBean
 * entries. Each entry carries an id, a creator name, creation and handling times, an attendance
 * int and a photo path. Both classes only store and return values through getters and setters.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class PunchnClockDataBean {

    private String date;
    /**
     * Null until set. getList returns this same list object, not a copy.
     */
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being static, entries can be created without an outer PunchnClockDataBean instance.
     */
    public static class ListBean {

        private String createTime;
        private String createUserName;
        private String handleTime;
        private int id;
        /**
         * Stored as an int rather than a boolean, and this class places no limit on its values.
         */
        private int ifAttendance;
        /**
         * Stored exactly as given; nothing here checks the path.
         */
        private String photoPath;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public int getId() {
            return id;
        }

        public int getIfAttendance() {
            return ifAttendance;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIfAttendance(int ifAttendance) {
            this.ifAttendance = ifAttendance;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }
    }
}
