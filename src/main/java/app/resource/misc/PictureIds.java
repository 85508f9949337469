/*
 * Holds the error picture's resource id, assigned once at class initialisation.
 */
package app.resource.misc;

public final class PictureIds {

    public static final int error_picture;

    static {
        error_picture = 2131623939;
    }
}
