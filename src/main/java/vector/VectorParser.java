/*
 * Option set for decoding vector images: whether the view bounds set the intrinsic size, whether
 * to render to a bitmap, and whether to scale to density.
 */
package vector;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VectorParser {
    /** How vector images are decoded. */
    public static final class Settings {
        public final boolean useViewBoundsAsIntrinsicSize;
        public final boolean renderToBitmap;
        public final boolean scaleToDensity;

        public Settings(boolean useViewBoundsAsIntrinsicSize, boolean renderToBitmap, boolean scaleToDensity) {
            this.useViewBoundsAsIntrinsicSize = useViewBoundsAsIntrinsicSize;
            this.renderToBitmap = renderToBitmap;
            this.scaleToDensity = scaleToDensity;
        }

        // Default-argument constructor: bits 1, 2 and 4 of the mask select the defaults true, true, false.
        public Settings(boolean useViewBoundsAsIntrinsicSize, boolean renderToBitmap, boolean scaleToDensity, int mask, DefaultConstructorMarker marker) {
            // Each set mask bit replaces the passed value with its default, and an unset bit keeps
            // the passed value. Mask 5 gives (true, renderToBitmap as passed, false), and mask 0
            // passes all three through.
            this((mask & 1) != 0 || useViewBoundsAsIntrinsicSize, (mask & 2) != 0 || renderToBitmap, (mask & 4) == 0 && scaleToDensity);
        }
    }
}
