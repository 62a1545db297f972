package permissions

/** Answer to one permission request. */
enum class PermissionState {
    /**
     * Mirrors request's outcomes: it returns, or throws DeniedException, DeniedAlwaysException or
     * RequestCanceledException.
     */
    GRANTED,
    DENIED,
    /** Denied and the system will not ask again. */
    DENIED_ALWAYS,
    CANCELLED,
}
