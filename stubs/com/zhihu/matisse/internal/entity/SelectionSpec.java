/*
 * Stand-in for Matisse's com.zhihu.matisse.internal.entity.SelectionSpec: the settings of the
 * picker last started, kept until its result is read (Matisse.obtainResult uses the limit and the
 * photo taken, if any).
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean showSingleMediaType;
    public boolean countable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1;
    public int orientation;
    public float thumbnailScale = 0.5f;
    public int themeId;
    public ImageEngine imageEngine;
    /** Where the camera was asked to write, if the camera was offered. */
    public Uri captureUri;
    public String captureFile;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** Starts a new selection with the default settings. */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypeSet = null;
        INSTANCE.showSingleMediaType = false;
        INSTANCE.countable = false;
        INSTANCE.capture = false;
        INSTANCE.captureStrategy = null;
        INSTANCE.maxSelectable = 1;
        INSTANCE.orientation = 0;
        INSTANCE.thumbnailScale = 0.5f;
        INSTANCE.themeId = 0;
        INSTANCE.imageEngine = null;
        INSTANCE.captureUri = null;
        INSTANCE.captureFile = null;
        return INSTANCE;
    }
}
