/*
 * Holds one information article as plain fields with getters and setters and no logic: title,
 * content, path, publish time, read count and flags.
 */
package xywg.garbage.user.net.bean;

public class InformationBean {
    private String content;
    private int id;
    /**
     * The flag-like fields mix types: ifReaded and isPublish are Strings while isRecommend is an
     * int, so each must be compared in its own form. No defaults are applied, leaving Strings null
     * and ints 0.
     */
    private String ifReaded;
    private String isPublish;
    private int isRecommend;
    private String path;
    private String pubilshTime;
    /**
     * readVolume is only stored; nothing here increments it when an article is read.
     */
    private int readVolume;
    private String title;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getIfReaded() {
        return ifReaded;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getPath() {
        return path;
    }

    public String getPubilshTime() {
        return pubilshTime;
    }

    public int getReadVolume() {
        return readVolume;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIfReaded(String ifReaded) {
        this.ifReaded = ifReaded;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPubilshTime(String pubilshTime) {
        this.pubilshTime = pubilshTime;
    }

    public void setReadVolume(int readVolume) {
        this.readVolume = readVolume;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
