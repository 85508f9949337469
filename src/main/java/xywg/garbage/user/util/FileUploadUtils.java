package xywg.garbage.user.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片上传：把本地图片路径做成 multipart 表单的文件部分，交给 uploadImages 上传
 */
public class FileUploadUtils {

    /**
     * One part per readable file, all under the same form field name, e.g. name "file" and paths
     * [a.jpg, b.jpg] give two "file" parts. Null paths and missing files are skipped. Never null:
     * the callers emit the result through RxJava 2, which rejects a null item.
     */
    public static List<MultipartBody.Part> buildFileParts(String name, List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (!file.isFile()) {
                    Logger.log("FileUploadUtils   :   skip " + path);
                    continue;
                }
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                parts.add(MultipartBody.Part.createFormData(name, file.getName(), body));
            }
        }
        return parts;
    }

    public static List<MultipartBody.Part> createParts(String name, List<String> paths) {
        return buildFileParts(name, paths);
    }

    public static List<MultipartBody.Part> buildParts(String name, List<String> paths) {
        return buildFileParts(name, paths);
    }
}
