package vector;

import com.caverock.androidsvg.SVGParseException;

import image.RenderedImage;

import source.ImageSource;

/** A parsed vector image: its size, its view box, the options it is drawn with and its rendering. */
public interface VectorGraphic {
    float getWidth();

    float getHeight();

    /** The view box, or null when the document has none. */
    Bounds getViewBox();

    /**
     * Takes a length as written in an SVG attribute, such as "300"; unparsable text throws
     * SVGParseException.
     */
    void setWidth(String value) throws SVGParseException;

    void setHeight(String value) throws SVGParseException;

    void setViewBox(Bounds bounds);

    void applyOptions(ImageSource source);

    /**
     * Width and height are the output size in pixels.
     */
    RenderedImage toImage(int width, int height);

    /** A rectangle given by its edges. */
    final class Bounds {
        /**
         * Width is right - left and height is bottom - top: (10, 20, 110, 70) spans 100 by 50.
         */
        private final float left;
        private final float top;
        private final float right;
        private final float bottom;

        public Bounds(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public float getRight() {
            return right;
        }

        public float getBottom() {
            return bottom;
        }
    }
}
