/*
 * Describes one image in an upload list and converts lists of them to and from one comma-joined
 * string of paths. getUrls joins the beans' paths, parseUrls splits such a string back into beans
 * that each carry a Uri, and getItemType hands the type field to ItemTyped users.
 */
package xywg.garbage.user.net.bean;

import android.net.Uri;

import app.recyclerview.item.ItemTyped;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.UriUtil;

public class UploadImageBean implements ItemTyped {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ADD = 2;
    private Uri uri;
    private String path;
    private String uriString;

    private int type = TYPE_NORMAL;


    /**
     * A comma follows every path, the last one included: paths a.jpg and b.jpg give
     * "a.jpg,b.jpg,", and an empty list gives an empty string.
     */
    public static String getUrls(List<UploadImageBean> list){
        StringBuffer stringBuffer = new StringBuffer();
        for (UploadImageBean datum : list) {
            stringBuffer.append(datum.getPath()+",");
        }

        return stringBuffer.toString();
    }

    public static List<UploadImageBean> parseUrls(String urls) {
        List<UploadImageBean> list = new ArrayList<>();
        String[] split;
        if (urls == null) {
            return list;
        }
        // split drops trailing empty pieces, so the comma left by getUrls adds no entry:
        // "a.jpg,b.jpg," yields two beans.
        split = urls.split(",");
        if (split == null) {
            return list;
        }

        for (String s : split) {
            if (!PriceFormatter2.isBlank(s)) {
                UploadImageBean uploadImageBean = new UploadImageBean();
                uploadImageBean.setPath(s);
                Uri uri = UriUtil.getImageUriFromName(s);
                // If UriUtil gives no Uri for the name, the piece is taken as a local file path
                // and wrapped as a file Uri.
                if (uri == null) {
                    uri = Uri.fromFile(new File(s));
                }

                uploadImageBean.setUri(uri);
                list.add(uploadImageBean);
            }
        }
        return list;
    }

    @Override
    public int getItemType() {
        return getType();
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUriString() {
        return uriString;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }
}
