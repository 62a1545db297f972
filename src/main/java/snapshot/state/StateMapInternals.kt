@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package snapshot.state

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Base of a view of the keys of [map]: size, isEmpty and clear read or write the map. */
abstract class StateMapKeySetBase<K, V>(val map: SnapshotStateMap<K, V>) : MutableSet<K> {
  override val size: Int
    get() = map.size

  override fun isEmpty(): Boolean = map.isEmpty()

  override fun clear() = map.clear()
}

/** Iterates the keys of the entries given; remove takes the last key returned out of [map]. */
class StateMapKeyIterator<K, V>(
  val map: SnapshotStateMap<K, V>,
  private val iterator: Iterator<Map.Entry<K, V>>,
) : MutableIterator<K> {
  /**
   * Taken once here and re-read only after this iterator's own remove; any other change to the map
   * in between makes remove throw.
   */
  private var modification = map.modification
  private var current: Map.Entry<K, V>? = null

  override fun hasNext(): Boolean = iterator.hasNext()

  override fun next(): K = iterator.next().also { current = it }.key

  override fun remove() {
    // Remove without a preceding next, or twice after one next, throws, because current is cleared
    // after each removal.
    val entry = current ?: throw IllegalStateException()
    if (map.modification != modification) throw ConcurrentModificationException()
    map.remove(entry.key)
    current = null
    // Re-read after our own removal so the next remove does not count it as a concurrent change.
    modification = map.modification
  }
}

/**
 * Writes [newMap] into [record] if the map was not modified since [modification] was read.
 * Callers hold the snapshot lock.
 */
internal fun <K, V> SnapshotStateMap<K, V>.attemptUpdate(
    record: SnapshotStateMap.StateMapStateRecord<K, V>,
    modification: Int,
    newMap: PersistentMap<K, V>,
): Boolean {
    // Compare-and-set on the modification count: a record changed since the caller read it is left
    // alone, and the caller must read again.
    if (record.modification != modification) return false
    record.map = newMap
    // Bumped so any other writer still holding the old count fails its attempt.
    record.modification++
    return true
}
