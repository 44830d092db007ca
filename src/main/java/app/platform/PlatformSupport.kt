package app.platform

import app.random.RandomBase
import app.random.RandomHolder

/**
 * Platform services; [instance] is the one in use.
 */
open class PlatformSupport {
    /** The generator behind [RandomBase.Default]: one java.util.Random per thread. */
    open fun defaultRandom(): RandomBase = RandomHolder()

    companion object {
        @JvmField
        val instance: PlatformSupport = PlatformSupport()
    }
}
