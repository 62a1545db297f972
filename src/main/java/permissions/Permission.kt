package permissions

/** A permission the app can ask for; its delegate names the platform permissions behind it. */
interface Permission {
    fun delegate(): PermissionDelegate

    /**
     * An empty companion so extensions can hang factories on it, such as toLocationPermissions.
     */
    companion object
}

fun interface PermissionDelegate {
    /** The android.permission names requested together for the permission. */
    fun platformPermissions(): List<String>
}
