/*
 * Supplies the calling thread's ThreadLocalRandom whenever a Random is requested.
 */
package util.random

import app.random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
