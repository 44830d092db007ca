/*
 * BinaryHeap stores each element's heap and slot here; removal sets them to null and -1.
 */
package collections.heap

interface HeapNode {
    fun setIndex(index: Int)
    fun setHeap(heap: BinaryHeap<*>?)
    fun getHeap(): BinaryHeap<*>?
    val index: Int
}
