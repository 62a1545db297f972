package vector;

import android.graphics.Canvas;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

import image.RenderedImage;

/** Draws an SVG document with its render options (null for the defaults) at a size in pixels. */
public final class VectorImage implements RenderedImage {
    private final SVG document;
    private final RenderOptions options;
    /**
     * Only reported through the getters; draw does not use these, so the options and the canvas
     * decide what is drawn.
     */
    private final int width;
    private final int height;

    public VectorImage(SVG document, RenderOptions options, int width, int height) {
        this.document = document;
        this.options = options;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        // Renders the whole document on every call; null options give the default rendering.
        document.renderToCanvas(canvas, options);
    }
}
