package xywg.garbage.user.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap 转字节数组，用作微信分享的缩略图 thumbData
 */
public class BitmapUtils {

    /**
     * Lossless PNG, so a transparent icon keeps its transparency. The bitmap is not recycled: the
     * callers' bitmaps belong to Glide or to the resources.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        return bitmapToBytes(bitmap);
    }
}
