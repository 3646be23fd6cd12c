/*
 * Contract for fetching update info as a Task, starting an update flow from MainActivity with the
 * given options, and adding or removing install-state listeners. Starting the flow may throw
 * SendIntentException.
 */
package app.media;

import android.content.IntentSender;

import app.install.InstallStateListener;
import app.tasks2.Task;

import nz.alrevia.app.MainActivity;

public interface AppUpdateManager
{
    void registerListener(InstallStateListener listener);

    boolean startUpdateFlow(AppUpdateInfo info, MainActivity mainActivity, UserRepositoryApi options) throws IntentSender.SendIntentException;

    Task getAppUpdateInfo();

    void unregisterListener(InstallStateListener listener);
}
