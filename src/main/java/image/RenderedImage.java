package image;

import android.graphics.Canvas;

/** An image ready to draw at its size in pixels. */
public interface RenderedImage {
    int getWidth();

    int getHeight();

    void draw(Canvas canvas);
}
