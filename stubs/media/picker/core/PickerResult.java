/*
 * Stand-in for the media picker's media.picker.core.PickerResult: reads the content Uris a
 * picker activity returned (several in the ClipData, or one as the data Uri).
 */
package media.picker.core;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class PickerResult {

    private PickerResult() {
    }

    public static List<Uri> getResultUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(data.getData());
        }
        return uris;
    }
}
