package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater as ComposeUpdater

/**
 * Java-callable form of Compose's node [ComposeUpdater], whose members have JVM names javac can't
 * call (value class). The decompiled Java composables reach it through this object.
 */
object Updater {
    /**
     * Compose's node updater wraps the composer itself, so the composer is handed back as is.
     */
    @JvmStatic
    fun constructor(composer: Composer): Composer = composer

    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) =
        ComposeUpdater<T>(composer).set(value, block)

    /**
     * This overload keeps Int values unboxed and goes to Compose's Int form of set.
     */
    @JvmStatic
    fun <T> set(composer: Composer, value: Int, block: T.(Int) -> Unit) =
        ComposeUpdater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> reconcile(composer: Composer, block: T.() -> Unit) =
        ComposeUpdater<T>(composer).reconcile(block)
}
