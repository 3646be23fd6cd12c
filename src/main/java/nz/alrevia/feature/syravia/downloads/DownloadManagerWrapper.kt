/*
 * Wraps the system download service, which may be null when the platform cannot supply it, and
 * defines the states one tracked download moves through.
 */
package nz.alrevia.feature.syravia.downloads

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import androidx.core.content.getSystemService
import java.io.File

class DownloadManagerWrapper(
    context: Context,
) {
    val downloadManager = context.getSystemService<DownloadManager>()

    /**
     * Turns the -1 that getColumnIndex returns for an absent column into an exception that names
     * the column.
     */
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        val index = cursor.getColumnIndex(name)
        if (index > -1) return index
        throw IllegalArgumentException("No column found with name: $name")
    }

    sealed class DownloadState {
        object Pending : DownloadState()
        data class Running(val progress: Float) : DownloadState()
        object Failed : DownloadState()
        data class Finished(val file: File) : DownloadState()
    }
}
