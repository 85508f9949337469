/*
 * Stand-in for Matisse's com.zhihu.matisse.Matisse: from(activity).choose(types) starts a
 * selection (SelectionCreator) whose forResult opens the system picker; obtainResult reads the
 * picked content Uris (or the photo taken) from the result Intent.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity;
    }

    /**
     * The Uris the user picked, at most maxSelectable of them; when nothing was picked but the
     * camera offered by the picker wrote its photo, that photo's Uri.
     */
    public static List<Uri> obtainResult(Intent data) {
        SelectionSpec spec = SelectionSpec.getInstance();
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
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
        }
        if (uris.isEmpty() && spec.captureUri != null && spec.captureFile != null
                && new File(spec.captureFile).length() > 0) {
            uris.add(spec.captureUri);
        }
        while (uris.size() > Math.max(1, spec.maxSelectable)) {
            uris.remove(uris.size() - 1);
        }
        return uris;
    }
}
