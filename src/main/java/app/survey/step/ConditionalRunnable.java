/*
 * Runs one of two deferred actions chosen by classId, with both payloads passed as plain Objects
 * and cast inside run. Case 0 treats the first object as a BaseSurveyFragment and the second as
 * its InstabugViewPager, and moves the pager one page. Any other id treats them as a
 * UserRepositoryApi and one of its RepositoryListener entries, and detaches that listener.
 */
package app.survey.step;

import android.text.TextUtils;

import app.ui.keyboard.LocaleUtils;

import com.instabug.library.ui.custom.InstabugViewPager;

import repository.RepositoryListener;
import repository.UserRepositoryApi;

public final class ConditionalRunnable implements Runnable {

    public final int classId;
    public final Object conditionalBehavior;
    public final Object target;

    /**
     * The object comes first and the id second, but the object is stored as conditionalBehavior
     * and cast according to classId in run.
     */
    public ConditionalRunnable(Object obj, int i, Object obj2) {
        this.classId = i;
        this.conditionalBehavior = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                BaseSurveyFragment fragment = (BaseSurveyFragment) conditionalBehavior;
                if (fragment.survey == null || fragment.getContext() == null) {
                    return;
                }

                // Right-to-left layouts scroll backward without checking the answer. Left-to-right
                // layouts scroll forward only when the current question's answer is non-empty, so
                // an unanswered question keeps the pager in place.
                if (LocaleUtils.isRtl(fragment.getContext())) {
                    ((InstabugViewPager) target).scrollBackward();
                } else if (fragment.survey.questions.get(fragment.currentPosition).answer != null &&
                        !TextUtils.isEmpty(fragment.survey.questions.get(fragment.currentPosition).answer)) {
                    ((InstabugViewPager) target).scrollForward();
                }
                break;
            default:
                UserRepositoryApi repositoryApi = (UserRepositoryApi) conditionalBehavior;
                RepositoryListener listener = (RepositoryListener) target;

                // Flags the listener as cancelled first, then drops it from the repository's
                // listener collection.
                listener.cancelled = true;
                repositoryApi.listeners.remove(listener);
                return;
        }
    }
}
