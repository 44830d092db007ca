/*
 * Node stores the slot and owning heap that BinaryHeap writes into it, and orders by value, so the
 * test can remove a node through its own index.
 */
package collections.heap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class BinaryHeapTest {
    class Node(val value: Int) : HeapNode, Comparable<Node> {
        private var slot = -1
        private var owner: BinaryHeap<*>? = null
        override val index: Int get() = slot
        override fun setIndex(index: Int) { slot = index }
        override fun setHeap(heap: BinaryHeap<*>?) { owner = heap }
        override fun getHeap(): BinaryHeap<*>? = owner
        override fun compareTo(other: Node) = value.compareTo(other.value)
    }

    @Test
    fun keepsOrderThroughAddPollAndRemoveAt() {
        val heap = BinaryHeap<Node>()
        val nodes = listOf(7, 3, 9, 1, 5, 8, 2).map(::Node)
        nodes.forEach(heap::add)
        assertEquals(1, heap.peek()!!.value)

        val nine = nodes[2]
        assertSame(nine, heap.removeAt(nine.index))
        // Removal resets the node's bookkeeping to index -1 and no heap.
        assertEquals(-1, nine.index)
        assertNull(nine.getHeap())
        val three = nodes[1]
        heap.removeAt(three.index)

        // Polling until null drains the rest smallest first: with 9 and 3 removed, 1, 2, 5, 7, 8
        // remain.
        assertEquals(listOf(1, 2, 5, 7, 8), generateSequence { heap.poll() }.map { it.value }.toList())
        assertNull(heap.peek())
    }
}
