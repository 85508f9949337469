/*
 * Stand-in for Matisse's com.zhihu.matisse.SelectionCreator: the settings of one selection;
 * forResult opens the system picker (ACTION_GET_CONTENT) for the chosen media types, allowing
 * several items when maxSelectable is above 1. With capture on and a CaptureStrategy whose
 * FileProvider can serve the photo folder, the camera is offered beside it. The look settings
 * (countable, restrictOrientation, thumbnailScale, theme, imageEngine) belong to Matisse's own
 * gallery screen; the system picker draws itself, so they are only kept.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Each setter writes into the shared SelectionSpec singleton, which is reset when the creator is
 * built, so only the latest selection's settings survive until Matisse.obtainResult reads them.
 * With capture on but no CaptureStrategy, this stub offers no camera and says nothing, whereas
 * Matisse's gallery throws.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        spec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        List<String> types = new ArrayList<>();
        boolean images = true;
        boolean videos = true;
        if (spec.mimeTypeSet != null) {
            for (MimeType type : spec.mimeTypeSet) {
                types.add(type.toString());
                images &= type.toString().startsWith("image/");
                videos &= type.toString().startsWith("video/");
            }
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (!types.isEmpty() && images) {
            pick.setType("image/*");
        } else if (!types.isEmpty() && videos) {
            pick.setType("video/*");
        } else {
            pick.setType("*/*");
        }
        if (!types.isEmpty()) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);

        Intent intent = pick;
        Intent camera = spec.capture ? cameraIntent(activity) : null;
        if (camera != null) {
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The camera writing to a new file the strategy's FileProvider serves; null if it can't. */
    private Intent cameraIntent(Activity activity) {
        CaptureStrategy strategy = spec.captureStrategy;
        if (strategy == null) {
            return null;
        }
        File folder = strategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null || (!folder.exists() && !folder.mkdirs())) {
            return null;
        }
        String name = String.format("JPEG_%s.jpg",
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
        File file = new File(folder, name);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, strategy.authority, file);
        } catch (IllegalArgumentException e) {
            return null;
        }
        spec.captureUri = uri;
        spec.captureFile = file.getAbsolutePath();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return camera;
    }
}
