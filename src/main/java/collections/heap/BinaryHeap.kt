/*
 * A min-heap kept in a growable array, where each element also records its own slot and owning
 * heap through HeapNode, so it can be removed from the middle with removeAt. add appends an
 * element and sifts it up. removeAt fills the gap with the last element and then sifts that
 * element up or down. poll takes the root while holding the heap's monitor. swap keeps every
 * stored index in step with the array.
 */
package collections.heap

import java.util.Arrays

class BinaryHeap<T> where T : HeapNode, T : Comparable<in T> {
    var items: Array<T?>? = null

    @Volatile
    private var size = 0

    fun add(v: T) {
        val node: HeapNode = v
        node.setHeap(this)
        var a: Array<T?>? = items
        if (a == null) {
            @Suppress("UNCHECKED_CAST")
            items = arrayOfNulls<HeapNode>(4) as Array<T?>
            a = items
        } else if (size >= a!!.size) {
            a = Arrays.copyOf(a!!, size * 2)
            items = a
        }
        val i: Int = size++
        a!![i] = v
        node.setIndex(i)
        siftUp(i)
    }

    fun peek(): T? {
        // Returns null both for a never-used heap and for an emptied one, since removeAt nulls
        // every freed slot.
        val a: Array<T?> = items ?: return null
        return a[0]
    }

    val isEmpty: Boolean
        get() = size == 0

    fun removeAt(index: Int): T {
        var index = index
        val a: Array<T?> = items!!
        size--
        if (index < size) {
            // Move the last element into the freed slot, then restore heap order.
            swap(index, size)
            // A moved element smaller than its parent can only move up; otherwise it is sifted
            // down. The index > 0 guard is needed because (0-1)/2 is 0.
            val parent = (index - 1) / 2
            var handled = false
            if (index > 0) {
                if (a[index]!!.compareTo(a[parent]!!) < 0) {
                    swap(index, parent)
                    siftUp(parent)
                    handled = true
                }
            }
            if (!handled) {
                while (true) {
                    val left = index * 2 + 1
                    if (left >= size) {
                        break
                    }
                    val array: Array<T?> = items!!
                    var c = left
                    if (left + 1 < size && array[left + 1]!!.compareTo(array[left]!!) < 0) {
                        c = left + 1
                    }
                    if (array[index]!!.compareTo(array[c]!!) <= 0) {
                        break
                    }
                    swap(index, c)
                    index = c
                }
            }
        }
        // After any sifting, the removed element sits at a[size], the old last slot.
        val removed = a[size]!!
        removed.setHeap(null)
        removed.setIndex(-1)
        a[size] = null
        return removed
    }

    fun poll(): T? {
        synchronized(this) { return if (size > 0) removeAt(0) else null }
    }

    fun siftUp(index: Int) {
        var index = index
        while (index > 0) {
            val a: Array<T?> = items!!
            val parent = (index - 1) / 2
            if (a[parent]!!.compareTo(a[index]!!) <= 0) {
                return
            }
            swap(index, parent)
            index = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val a: Array<T?> = items!!
        val tmp = a[j]
        a[j] = a[i]
        a[i] = tmp
        a[j]!!.setIndex(j)
        a[i]!!.setIndex(i)
    }
}
