/*
 * Manages one repro-screenshots folder under an attachment directory and tracks, per integer id,
 * whether that id has been marked. The create, mark and delete calls queue their work on the
 * executor under a single key. getDir and listOldDirs queue work under the same key and block
 * until it returns. The constructor queues a removal of old entries as this instance's first task.
 * cleanse wipes old entries only when every tracked id is marked or none are tracked, then resets
 * all ids to unmarked.
 */
package app.repro

import com.instabug.library.util.threading.OrderedExecutorService
import app.core2.CoreServices
import app.core2.ScreenshotSavingDirectory
import app.services.ApplicationContextProvider
import app.services.AttachmentDirectoryProvider
import errors.reportFailure
import java.io.File

internal class ScreenshotsDirManager(
    private val executor: OrderedExecutorService,
    private val contextGetter: ApplicationContextProvider,
    private val baseDirectoryGetter: AttachmentDirectoryProvider,
) : ScreenshotSavingDirectory {

    private val execQueueName = CoreServices.execQueueName
    /**
     * Maps each id to its marked flag: false after createDir, true after markDir, and removed by
     * deleteDir; cleanse resets every value to false.
     */
    private val dirStatus = mutableMapOf<Int, Boolean>()

    init {
        executor.execute("repro-screenshots-dir-op-exec") { initialCleanseHack() }
    }

    override fun deleteDir(id: Int) {
        executor.execute("repro-screenshots-dir-op-exec") { deleteDirInternal(id) }
    }

    override fun markDir(id: Int) {
        executor.execute("repro-screenshots-dir-op-exec") { markDirInternal(id) }
    }

    override fun createDir(id: Int) {
        executor.execute("repro-screenshots-dir-op-exec") { createDirInternal(id) }
    }

    /**
     * Blocks the caller until the queued lookup runs; an exception from getDirInternal, such as a
     * missing context, surfaces through get().
     */
    override fun getDir(): File =
        executor.submit("repro-screenshots-dir-op-exec") { getDirInternal() }.get()

    override fun listOldDirs(): List<File> =
        executor.submit("repro-screenshots-dir-op-exec") { listOldDirsInternal() }.get()

    fun cleanse() {
        reportFailure("Couldn't cleanse repro screenshots dirs.", runCatching {
            // Runs only when nothing is tracked or every tracked id is marked. For example,
            // {1=true, 2=false} skips the cleanup, while {1=true, 2=true} deletes. Failures are
            // caught and passed to reportFailure.
            if (dirStatus.isEmpty() || dirStatus.values.all(true::equals)) {
                // Passes ignoreMarked = false to OldDirFilter here, unlike the default of true
                // used by the other listing calls.
                listOldDirsInternal(ignoreMarked = false)
                    .forEach { it.deleteRecursively() }

                dirStatus.forEach { dirStatus[it.key] = false }
            }
        }, false)
    }

    /**
     * Queued from init, so it is the first task this instance puts on the executor; it lists with
     * the default ignoreMarked of true.
     */
    private fun initialCleanseHack() {
        listOldDirsInternal().forEach { it.deleteRecursively() }
    }

    private fun deleteDirInternal(id: Int) {
        dirStatus.remove(id)
        // getDirInternal returns the shared repro-screenshots folder whatever the id, so this
        // deletes that folder with all its contents.
        getDirInternal().deleteRecursively()
    }

    private fun markDirInternal(id: Int) {
        dirStatus[id] = true
    }

    private fun createDirInternal(id: Int) {
        val dir = getDirInternal()

        // Throws IllegalStateException when the folder is missing and mkdir fails, for example
        // because its parent does not exist, since mkdir creates only the last level; the id is
        // then not tracked.
        check(dir.exists() || dir.mkdir())

        dirStatus[id] = false
    }

    private fun getDirInternal(): File {
        // Throws IllegalArgumentException when there is no context or no base directory.
        return requireNotNull(getScreenshotsDir())
    }

    fun getScreenshotsDir(): File? {
        // Returns null when the context provider or the base directory getter yields null;
        // otherwise it returns the folder path, which may not exist yet.
        val context = contextGetter.invoke() ?: return null

        return baseDirectoryGetter(context)?.let { File(it, "repro-screenshots") }
    }

    private fun listOldDirsInternal(ignoreMarked: Boolean = true): List<File> =
        runCatching {
            // Yields an empty list when the folder is missing or cannot be listed; any exception
            // is reported and also becomes an empty list.
            getScreenshotsDir()
                ?.takeIf(File::exists)
                ?.listFiles(OldDirFilter(this, ignoreMarked))
                ?.toList()
                .orEmpty()
        }.also { reportFailure("Couldn't retrieve repro screenshots old dirs.", it, false) }
            .getOrDefault(emptyList())
}
