/*
 * Holds the details of one order as a plain data object. It covers identifiers and text such as
 * the code, contact and handler names, address and comments; timestamps stored as strings; and
 * doubles for the price, the payment, the score and the refunded money and score. It has no logic,
 * no validation and no Parcelable support. Each setter stores its value and each getter returns it
 * unchanged. Numeric fields read 0 until set, and string fields read null.
 */
package xywg.garbage.user.net.bean;

public class ToThrowOrderDetailBean {
        private String code;
        /**
         * Times are stored as strings exactly as supplied. No parsing or time-zone handling
         * happens here, so comparing two of these values compares their text.
         */
        private String createTime;
        private String handleTime;
        private String createUserName;
        private String concatUser;
        private String concatTel;
        /**
         * orderTimeBegin and orderTimeEnd are independent strings. Nothing here checks that the
         * begin comes before the end.
         */
        private String orderTimeBegin;
        private String orderTimeEnd;
        /**
         * id defaults to 0 until set, so a bean that was never filled reports id 0.
         */
        private int id;
        /**
         * Amounts are doubles, so decimal values are held approximately. Adding them can differ
         * from the exact decimal result in the last digits; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double price;
        private String comments;
        /**
         * status is a bare int. The meaning of each value is decided outside this class.
         */
        private int status;
        private String handleUserName;
        private String address;
        private String serviceName;
        private String tel;
        private String backComments;
        /**
         * backMoney and backScore default to 0.0, so a detail with no refund looks the same as one
         * never filled in.
         */
        private double backMoney;
        private double backScore;
        private String payTime;
        /**
         * score is a double here, so fractional scores are stored as given rather than rounded.
         */
        private double score;
        private double payPrice;
        private double scorePrice;
        /**
         * Kept as text, so any unit it carries comes from whatever filled the bean.
         */
        private String appointDuration;

        public String getAddress() {
            return address;
        }

        public String getAppointDuration() {
            return appointDuration;
        }

        public String getBackComments() {
            return backComments;
        }

        public double getBackMoney() {
            return backMoney;
        }

        public double getBackScore() {
            return backScore;
        }

        public String getCode() {
            return code;
        }

        public String getComments() {
            return comments;
        }

        public String getConcatTel() {
            return concatTel;
        }

        public String getConcatUser() {
            return concatUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getHandleUserName() {
            return handleUserName;
        }

        public int getId() {
            return id;
        }

        public String getOrderTimeBegin() {
            return orderTimeBegin;
        }

        public String getOrderTimeEnd() {
            return orderTimeEnd;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public String getPayTime() {
            return payTime;
        }

        public double getPrice() {
            return price;
        }

        public double getScore() {
            return score;
        }

        public double getScorePrice() {
            return scorePrice;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppointDuration(String appointDuration) {
            this.appointDuration = appointDuration;
        }

        public void setBackComments(String backComments) {
            this.backComments = backComments;
        }

        public void setBackMoney(double backMoney) {
            this.backMoney = backMoney;
        }

        public void setBackScore(double backScore) {
            this.backScore = backScore;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setConcatTel(String concatTel) {
            this.concatTel = concatTel;
        }

        public void setConcatUser(String concatUser) {
            this.concatUser = concatUser;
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

        public void setHandleUserName(String handleUserName) {
            this.handleUserName = handleUserName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderTimeBegin(String orderTimeBegin) {
            this.orderTimeBegin = orderTimeBegin;
        }

        public void setOrderTimeEnd(String orderTimeEnd) {
            this.orderTimeEnd = orderTimeEnd;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setScorePrice(double scorePrice) {
            this.scorePrice = scorePrice;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
}
