/*
 * Supplies the wrapped java.util.Random by fetching it from its RandomStorage on every access.
 */
package app.random

import java.util.Random

internal class RandomHolder : JavaRandomWrapper() {

    val implStorage=RandomStorage()

    override val random: Random
        get() {
            return implStorage.get()
        }
}
