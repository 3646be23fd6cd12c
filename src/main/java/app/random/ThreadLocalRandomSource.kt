/*
 * Random source that fetches the current thread's ThreadLocalRandom on every call; bounded long
 * and int draws include from and exclude until.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override fun f(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
    override fun d(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun g(): Random = ThreadLocalRandom.current()
}
