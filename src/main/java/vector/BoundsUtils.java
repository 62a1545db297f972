/*
 * Size of a Bounds rectangle taken from its edges; left 10 and right 30 give a width of 20.
 */
package vector;

public abstract class BoundsUtils {
    public static float width(VectorGraphic.Bounds bounds) {
        return bounds.getRight() - bounds.getLeft();
    }

    public static float height(VectorGraphic.Bounds bounds) {
        return bounds.getBottom() - bounds.getTop();
    }
}
