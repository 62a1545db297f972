package source;

/** Options an image is loaded with; css, when set, styles a vector image. */
public final class ImageSource {
    /**
     * Null when the image has no style; kept exactly as passed in.
     */
    private final String css;

    public ImageSource(String css) {
        this.css = css;
    }

    public String getCss() {
        return css;
    }
}
