/*
 * Tests StateMapKeySet as a writable view of the keys of a snapshot state map. retainAll inside a
 * mutable snapshot reaches the map only once the snapshot is applied. removeAll, the iterator's
 * remove and remove all write through to the map, each returning whether the map changed. add
 * throws.
 */
package snapshot.state

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class StateMapKeySetTest {
    @Test
    fun retainAllAndRemoveAllChangeTheMap() {
        val map = mutableStateMapOf(1 to "a", 2 to "b", 3 to "c", 4 to "d")
        val keys = StateMapKeySet(map)

        // Inside a snapshot the change stays there until it is applied.
        val snapshot = Snapshot.takeMutableSnapshot()
        // Key 4 is dropped and the absent 9 is ignored, so the call returns true.
        snapshot.enter { assertTrue(keys.retainAll(listOf(1, 2, 3, 9))) }
        assertEquals(setOf(1, 2, 3, 4), map.keys.toSet())
        snapshot.apply().check()
        snapshot.dispose()
        assertEquals(mapOf(1 to "a", 2 to "b", 3 to "c"), map.toMap())
        assertFalse(keys.retainAll(listOf(1, 2, 3)))

        // Removing 2 changes the map, so the call returns true even though 7 is absent.
        assertTrue(keys.removeAll(listOf(2, 7)))
        assertFalse(keys.removeAll(listOf(7)))
        assertEquals(setOf(1, 3), keys.toSet())
        assertTrue(keys.contains(1) && !keys.contains(2) && keys.containsAll(listOf(1, 3)))

        val iterator = keys.iterator()
        assertEquals(1, iterator.next())
        // This removes key 1, the last key next returned.
        iterator.remove()
        assertEquals(mapOf(3 to "c"), map.toMap())
        assertTrue(keys.remove(3))
        assertTrue(keys.isEmpty())
        // A key alone has no value to store, so adding is refused.
        assertThrows(UnsupportedOperationException::class.java) { keys.add(5) }
    }
}
