/*
 * Contract for list items that report an integer type through one method.
 */
package app.recyclerview.item;

public interface ItemTyped {

    /**
     * 获取列表项的类型
     */
    int getItemType();
}
