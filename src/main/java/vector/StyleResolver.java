package vector;

import source.ImageSource;

public abstract class StyleResolver {
    /** The CSS the image is to be drawn with, or null for none. */
    public static String styleOf(ImageSource source) {
        // The css string is passed on unchanged, with no parsing or checking.
        return source.getCss();
    }
}
