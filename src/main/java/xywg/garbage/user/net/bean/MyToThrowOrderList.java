package xywg.garbage.user.net.bean;

/**
 * A row of the user's throw-service order list. address holds three parts joined by ";".
 */
public class MyToThrowOrderList {
    private int id;
    private String code;
    private String serviceName;
    private double price;
    private int status;
    private String address;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getServiceName() {
        return serviceName;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }
}
