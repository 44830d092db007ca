/*
 * Exposes an item's display type; the type parameter leaves the kind of type to the implementer.
 */
package app.viewholders

interface Displayable<T> {
    val displayableType: T
}
