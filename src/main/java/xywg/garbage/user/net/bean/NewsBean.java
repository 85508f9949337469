/*
 * Represents a post with counters, photos and an optional rootPost, which is itself a NewsBean,
 * and makes it Parcelable. writeToParcel and the protected parcel constructor must keep the same
 * order. rootPost is written with writeParcelable, which records its class name before its fields.
 * A chain of nested posts is therefore written and read recursively until a null rootPost ends it.
 */
package xywg.garbage.user.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsBean implements Parcelable {

    private int commentNum;
    private String content;
    private String headImage;
    private int isLiked;
    private int isOrigin;
    private int postId;
    private String postTime;
    private int praiseNum;
    private int rePostNum;
    /**
     * Has the same type as the enclosing bean. Each parcel write or read of a post therefore also
     * handles its root post, and that post's root post, in turn.
     */
    private NewsBean rootPost;
    private int userId;
    private String userName;
    private List<String> photos;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getIsOrigin() {
        return isOrigin;
    }

    public void setIsOrigin(int isOrigin) {
        this.isOrigin = isOrigin;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getRePostNum() {
        return rePostNum;
    }

    public void setRePostNum(int rePostNum) {
        this.rePostNum = rePostNum;
    }

    public NewsBean getRootPost() {
        return rootPost;
    }

    public void setRootPost(NewsBean rootPost) {
        this.rootPost = rootPost;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public NewsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.postId);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.headImage);
        dest.writeString(this.content);
        dest.writeInt(this.rePostNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.praiseNum);
        dest.writeInt(this.isOrigin);
        dest.writeString(this.postTime);
        // writeStringList accepts null, and createStringArrayList then returns null, so photos may
        // come back as null instead of empty.
        dest.writeStringList(this.photos);
        // Placed between photos and isLiked, so the nested post's whole data sits in the middle of
        // this post's data. Take a repost whose root has no root of its own. The order is: the
        // outer fields up to photos, the root's class name and fields, the root's null rootPost
        // marker, the root's isLiked, then the outer isLiked.
        dest.writeParcelable(this.rootPost, flags);
        dest.writeInt(this.isLiked);
    }

    protected NewsBean(Parcel in) {
        this.postId = in.readInt();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.headImage = in.readString();
        this.content = in.readString();
        this.rePostNum = in.readInt();
        this.commentNum = in.readInt();
        this.praiseNum = in.readInt();
        this.isOrigin = in.readInt();
        this.postTime = in.readString();
        this.photos = in.createStringArrayList();
        // The class loader lets readParcelable find NewsBean by the class name that
        // writeParcelable stored. It returns null when a null rootPost was written.
        this.rootPost = in.readParcelable(NewsBean.class.getClassLoader());
        this.isLiked = in.readInt();
    }

    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
