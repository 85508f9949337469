package xywg.garbage.user.net.bean;

import java.util.List;

/**
 * The time periods offered for a throw service.
 */
public class ToThrowTimeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One time period.
     */
    public static class ListBean {
        private String timePlanPeriod;

        public String getTimePlanPeriod() {
            return timePlanPeriod;
        }
    }
}
