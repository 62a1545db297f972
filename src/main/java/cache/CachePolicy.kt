package cache

/**
 * Stored once a config has been cached: the cached config is shown before the server answers.
 */
enum class CachePolicy {
    /**
     * This is the only policy, so any stored value means cached-first.
     */
    CACHE_FIRST,
}
