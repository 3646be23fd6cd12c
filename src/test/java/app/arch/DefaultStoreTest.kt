/*
 * Checks two promises of DefaultStore.reduce. Updates racing in from several threads must all be
 * kept, and a reducer whose read has gone stale must be run again on the newer state.
 */
package app.arch

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultStoreTest {

    @Test
    fun concurrentReducersAreAllApplied() {
        val store = DefaultStore(0)
        // The latch holds all four threads until each exists, so their 2,000 reductions overlap
        // instead of running one after another.
        val start = CountDownLatch(1)
        val workers = (1..4).map {
            thread {
                start.await()
                repeat(2_000) { store.reduce { it + 1 } }
            }
        }
        start.countDown()
        workers.forEach { it.join() }
        // Four threads × 2,000 increments from 0 reach 8,000 only if no update is lost to a
        // concurrent one.
        assertEquals(8_000, store.stateFlow.value)
    }

    @Test
    fun reducerIsRetriedAgainstTheLatestState() {
        val store = DefaultStore("a")
        val seen = mutableListOf<String>()
        store.reduce { current ->
            seen += current
            // A concurrent update lands between the read and the compareAndSet of the first attempt.
            if (seen.size == 1) (store.stateFlow as MutableStateFlow).value = "b"
            current + "!"
        }
        // The reducer ran twice. First it ran on "a", and that result was dropped because the
        // state had become "b"; then it ran on "b". So the state ends as "b!" and not "a!".
        assertEquals(listOf("a", "b"), seen)
        assertEquals("b!", store.stateFlow.value)
    }
}
