/*
 * Write-only request body: it has setters but no getters, so its four fields can only be read
 * reflectively when it is serialized.
 */
package xywg.garbage.user.net.bean;

/**
 * Request body for creating a throw-service order, filled through the setters.
 */
public class MerchantServiceOrderRequestBean {
    private int serviceId;
    private String serviceName;
    private String serverPeriod;
    /**
     * An unset price stays 0.0 and an unset serviceId stays 0, since both are primitives.
     */
    private double price;

    public MerchantServiceOrderRequestBean() {
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServerPeriod(String serverPeriod) {
        this.serverPeriod = serverPeriod;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
