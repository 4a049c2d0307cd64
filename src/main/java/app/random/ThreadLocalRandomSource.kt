/*
 * Random source that gives each calling thread its own ThreadLocalRandom instance.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {

    override fun random(): Random = ThreadLocalRandom.current()
}
