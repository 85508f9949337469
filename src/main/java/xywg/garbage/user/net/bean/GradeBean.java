/*
 * Holds one grade's id, name and its list of ClassBean entries as plain fields with getters and
 * setters; the list is stored and returned as the same reference and reads null until set.
 */
package xywg.garbage.user.net.bean;

import java.util.List;

public class GradeBean {

    private int id;
    private String name;
    private List<ClassBean> classesList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassBean> getClassesList() {
        return classesList;
    }

    public void setClassesList(List<ClassBean> classesList) {
        this.classesList = classesList;
    }
}
