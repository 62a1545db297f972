@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package snapshot.state

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.current
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.notifyWrite
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.runtime.snapshots.writableRecord
import kotlin.synchronized

/**
 * An observable Set wrapper for SnapshotStateMap keys.
 *
 * This Set implementation provides lookup and removal operations for the keys of a
 * SnapshotStateMap. Adding keys is not supported.
 *
 * The set reflects the keys currently present in the underlying map and will be updated
 * when keys are added or removed.
 */
class StateMapKeySet<K, V>(map: SnapshotStateMap<K, V>) :
  StateMapKeySetBase<K, V>(map) {
  override fun add(element: K): Boolean = addUnsupported(element)

  override fun addAll(elements: Collection<K>): Boolean =
    addAllUnsupported(elements)

  override fun contains(element: K): Boolean = element in map

  override fun containsAll(elements: Collection<K>): Boolean =
    elements.all { it in map }

  fun addUnsupported(element: K): Nothing {
    unsupported()
  }

  fun addAllUnsupported(elements: Collection<K>): Nothing {
    unsupported()
  }

  /**
   * Iterates the persistent map readable at this moment, so later writes do not change what this
   * iterator visits.
   */
  override fun iterator(): StateMapKeyIterator<K, V> =
    StateMapKeyIterator(map, map.readable.map.entries.iterator())

  override fun remove(element: K): Boolean = map.remove(element) != null

  override fun removeAll(elements: Collection<K>): Boolean {
    var removed = false
    // Every key is removed even after one succeeds, because the call to map.remove comes first and
    // is not short-circuited.
    elements.forEach { key -> removed = map.remove(key) != null || removed }
    return removed
  }

  /**
   * Loops until the write succeeds: the modification count read under the lock lets
   * attemptUpdate reject the write if the map changed meanwhile, and the whole pass is rebuilt.
   */
  override fun retainAll(elements: Collection<K>): Boolean {
    var removed = false
    val set = elements.toSet()
    do {
      var oldMap: PersistentMap<K, V>? = null
      var modification = 0
      synchronized(lock) {
        val current = current(map.firstStateRecord as SnapshotStateMap.StateMapStateRecord<K, V>)
        oldMap = current.map
        modification = current.modification
      }
      val mutable = oldMap!!.builder()
      for (entry in map.entries) {
        if (!set.contains(entry.key)) {
          mutable.remove(entry.key)
          removed = true
        }
      }
      val newMap = mutable.build()
      // No key was dropped, so nothing is written and no write notification is sent.
      if (newMap == oldMap) break
      val record = map.firstStateRecord as SnapshotStateMap.StateMapStateRecord<K, V>
      val snapshot: Snapshot
      val updated =
        synchronized(lock) {
          snapshot = Snapshot.current
          map.attemptUpdate(record.writableRecord(map, snapshot), modification, newMap)
        }
      // Sent after the lock is released, on every attempt, including one that failed and will be
      // retried.
      notifyWrite(snapshot, map)
    } while (!updated)
    return removed
  }
}
