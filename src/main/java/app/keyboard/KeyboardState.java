/*
 * Immutable snapshot of keyboard visibility and its height in dp, compared by value so that an
 * unchanged snapshot can be detected.
 */
package app.keyboard;

public final class KeyboardState {

    public static final int DEFAULT = 0;
    public final boolean isVisible;
    public final float height;

    public KeyboardState(boolean isVisible, float height) {
        this.isVisible = isVisible;
        this.height = height;
    }

    
    public final float getHeight() {
        return this.height;
    }

    
    public final boolean isVisible() {
        return this.isVisible;
    }


    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KeyboardState)) {
            return false;
        } else {
            var state = (KeyboardState)other;
            if (this.isVisible != state.isVisible) {
                return false;
            } else {
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // which matches Float.hashCode below.
                return Float.compare(this.height, state.height) == 0;
            }
        }
    }

    public int hashCode() {
        // Combines both fields as 31 times the visibility hash plus the height hash, so equal
        // states hash equally.
        return Boolean.hashCode(this.isVisible) * 31 + Float.hashCode(this.height);
    }

    public String toString() {
        return "KeyboardState(isVisible=" + this.isVisible + ", height=" + this.height + ")";
    }

}
