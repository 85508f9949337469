package xywg.garbage.user.net.bean;

/**
 * An entry of a pick list: name is the text shown, data the object behind it (a village,
 * building, school and so on), set after construction. id is the id given with the name, if any.
 */
public class KeyValueBean<T> {
    private String name;
    private int id;
    private T data;

    public KeyValueBean(String name) {
        this.name = name;
    }

    public KeyValueBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
