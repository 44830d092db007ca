package app.random

import app.platform.PlatformSupport
import java.io.Serializable

abstract class RandomBase {

    /**
     * Returns the next random [Int] value from this generator.
     */
    abstract fun nextInt(): Int

    /**
     * The default generator; it delegates to the one supplied by the platform.
     */
    companion object Default : RandomBase(), Serializable {
        /**
         * Resolved once, when the companion is first initialised, and every nextInt call forwards
         * to it.
         */
        internal val defaultRandom: RandomBase = PlatformSupport.instance.defaultRandom()

        override fun nextInt(): Int = defaultRandom.nextInt()
    }
}
