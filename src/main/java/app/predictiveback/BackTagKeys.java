/*
 * Holds the view tag id under which a back dispatcher is stored on a view.
 */
package app.predictiveback;

public abstract class BackTagKeys {
    public static int backTagKey = R.id.inverse_navigation_host;
}
