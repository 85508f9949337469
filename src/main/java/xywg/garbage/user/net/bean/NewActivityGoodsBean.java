/*
 * Activity goods entry with a no-argument constructor plus a getter and setter for each field, so
 * it can be built on the client field by field as well as filled reflectively.
 */
package xywg.garbage.user.net.bean;

/**
 * A goods entry of an activity card: image, name, price and count (sales).
 */
public class NewActivityGoodsBean {
    private int id;
    private String name;
    private String image;
    /**
     * price stays 0.0 and count stays 0 until set, so an entry built without calling those setters
     * reads zero values.
     */
    private double price;
    private int count;

    public NewActivityGoodsBean() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
