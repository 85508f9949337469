/*
 * Describes a user level by its name, icon, description, the score still needed for the next
 * level, that level's name and a progress value, and is a Parcelable that UserInfoBean writes
 * inside its own Parcel. The Parcel constructor reads the six fields in the same order
 * writeToParcel writes them.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLevelBean implements Parcelable {
    /**
     * Static CREATOR that Parcel uses to rebuild the bean, including when UserInfoBean reads its
     * nested userLevelVO.
     */
    public static final Creator<UserLevelBean> CREATOR = new Creator<UserLevelBean>() {
        @Override
        public UserLevelBean createFromParcel(Parcel in) {
            return new UserLevelBean(in);
        }

        @Override
        public UserLevelBean[] newArray(int size) {
            return new UserLevelBean[size];
        }
    };
    private String levelName;
    private String icon;


    private String describe;
    private String scoreNeedToNext;
    private String nextLevelName;
    /**
     * progress is a double, written and read with writeDouble and readDouble; its range is not
     * checked.
     */
    private double progress;


    public UserLevelBean() {
    }

    /**
     * Reads levelName, icon, describe, scoreNeedToNext, nextLevelName and progress in that order;
     * changing either side alone shifts every later value.
     */
    protected UserLevelBean(Parcel in) {
        levelName = in.readString();
        icon = in.readString();
        describe = in.readString();
        scoreNeedToNext = in.readString();
        nextLevelName = in.readString();
        progress = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(levelName);
        dest.writeString(icon);
        dest.writeString(describe);
        dest.writeString(scoreNeedToNext);
        dest.writeString(nextLevelName);
        dest.writeDouble(progress);
    }

    public String getDescribe() {
        return describe;
    }

    public String getIcon() {
        return icon;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public double getProgress() {
        return progress;
    }

    public String getScoreNeedToNext() {
        return scoreNeedToNext;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setScoreNeedToNext(String scoreNeedToNext) {
        this.scoreNeedToNext = scoreNeedToNext;
    }
}
