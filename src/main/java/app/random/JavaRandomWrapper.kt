package app.random

import java.util.Random

/**
 * A [RandomBase] that draws its numbers from a [java.util.Random].
 */
abstract class JavaRandomWrapper : RandomBase() {
    abstract val random: Random

    override fun nextInt(): Int = random.nextInt()
}
