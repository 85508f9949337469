/*
 * Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy: where a photo taken
 * from the picker goes: the shared Pictures folder (isPublic) or the app's own external Pictures
 * folder, offered to the camera through the FileProvider of the given authority.
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
