package app.updatestatus

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The update status of the app on Google Play.
 */
sealed interface AppUpdateStatus {

    /**
     * An update is available: [manager] starts its flow with [info].
     */
    data class Available(
        val manager: AppUpdateManager,
        val info: AppUpdateInfo,
    ) : AppUpdateStatus

    /**
     * No update is available, or one is already being downloaded or installed.
     */
    object NotAvailable : AppUpdateStatus
}

/**
 * The update statuses that Google Play reports for the app through this manager.
 */
fun AppUpdateManager.updateStatus(): Flow<AppUpdateStatus> =
    requestUpdateFlow().map { result ->
        when (result) {
            is AppUpdateResult.Available -> AppUpdateStatus.Available(this, result.updateInfo)
            else -> AppUpdateStatus.NotAvailable
        }
    }
