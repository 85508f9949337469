package xywg.garbage.user.net.bean;

/**
 * A delivery or visit time period, such as a time range of the day.
 */
public class TimeBean {
    private String timePlanPeriod;

    public String getTimePlanPeriod() {
        return timePlanPeriod;
    }
}
