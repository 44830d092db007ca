package app.random

import java.util.Random

/**
 * A [RandomBase] that asks [createRandom] for the [Random] behind each number.
 */
abstract class RandomProvider : RandomBase() {
    abstract fun createRandom(): Random

    override fun nextInt(): Int = createRandom().nextInt()
}
