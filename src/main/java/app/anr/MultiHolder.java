/*
 * Holds one delegate whose type is fixed by the constructor used and recorded in kind: 1 for a
 * SequenceableLoader array, 2 for a WorkDatabase, 3 for an AddCommentPresenter, 5 for an
 * UploadCache, 4 for a Uri.Builder, and any other int for a NetworkManager. The loader methods
 * combine the array's sources, the response callbacks forward add-comment results to the delegate
 * as an AddCommentCallback, and toString returns the builder's text for kind 4. Methods cast
 * delegate without checking kind, so calling one meant for another role throws ClassCastException.
 */
package app.anr;

import android.net.Uri;

import androidx.media3.exoplayer.source.SequenceableLoader;
import androidx.work.impl.WorkDatabase;

import cache.UploadCache;

import com.instabug.library.networkv2.NetworkManager;

import comments.AddCommentCallback;

import featurerequest.comment.AddCommentPresenter;

import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONObject;

public final class MultiHolder
        implements SequenceableLoader, network.BugRequest.ResponseCallback {

    /**
     * Created lazily by getInstance with kind 0, so its delegate is a NetworkManager; being
     * public, it can also be replaced directly.
     */
    public static MultiHolder instance;
    /**
     * Typed as Object; each method casts it to the type its own role expects.
     */
    public final Object delegate;
    // Selects the role of this instance and so the type held in delegate
    public final int kind;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized MultiHolder getInstance() {
        if (instance == null) {
            instance = new MultiHolder(0);
        }
        return instance;
    }

    @Override
    public void onError(Object error) {
        Throwable throwable = (Throwable) error;
        // Falls back to a fixed message when the throwable has none, yet still passes the original
        // throwable to the delegate.
        InstabugSDKLogger.e(
                "IBG-FR",
                throwable.getMessage() != null
                        ? throwable.getMessage()
                        : "something went wrong while trying to add new comment",
                throwable);
        ((AddCommentCallback) delegate).onAddCommentFailed(throwable);
    }

    @Override
    public long d() {
        SequenceableLoader[] sources = (SequenceableLoader[]) delegate;
        // Starts at Long.MAX_VALUE and keeps the minimum of every source's d() that is not
        // Long.MIN_VALUE; with no such value, including an empty array, the result is
        // Long.MIN_VALUE. Example: sources returning 500, Long.MIN_VALUE and 300 give 300.
        long value = Long.MAX_VALUE;
        for (SequenceableLoader source : sources) {
            long loaderPosition = source.d();
            if (loaderPosition != Long.MIN_VALUE) {
                value = Math.min(value, loaderPosition);
            }
        }
        return value == Long.MAX_VALUE ? Long.MIN_VALUE : value;
    }

    @Override
    public boolean g(long position) {
        boolean changed = false;
        // Repeat until no source makes progress
        while (true) {
            // Recomputed on each pass because calling g on the sources can change their d()
            // values; Long.MIN_VALUE means no source has a value, so the loop stops.
            long bufferedPositionUs = d();
            if (bufferedPositionUs == Long.MIN_VALUE) {
                return changed;
            }
            SequenceableLoader[] sources = (SequenceableLoader[]) delegate;
            boolean updated = false;
            for (SequenceableLoader source : sources) {
                long loaderPosition = source.d();
                boolean isAtEnd = loaderPosition == bufferedPositionUs;
                // A source is advanced if it sits at the current minimum or its value is at or
                // before position. Example with minimum 300 and position 400: sources at 300 and
                // 350 are called, one at 500 is not, and a Long.MIN_VALUE source is skipped.
                if (isAtEnd || (loaderPosition != Long.MIN_VALUE && loaderPosition <= position)) {
                    updated |= source.g(position);
                }
            }
            // Another pass runs only if some source returned true; the overall result is true if
            // any pass made progress.
            if (updated) {
                changed = true;
            } else {
                return changed;
            }
        }
    }

    @Override
    public boolean h() {
        SequenceableLoader[] sources = (SequenceableLoader[]) delegate;
        for (SequenceableLoader source : sources) {
            // Returns on the first source that reports true; an empty array gives false.
            if (source.h()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject json = (JSONObject) response;
        // A null response is dropped without notifying the delegate.
        if (json != null) {
            ((AddCommentCallback) delegate).onCommentAdded(json);
        }
    }

    @Override
    public long o() {
        SequenceableLoader[] sources = (SequenceableLoader[]) delegate;
        // Same minimum rule as d(), applied to each source's o(): Long.MIN_VALUE values are
        // ignored and no remaining value maps to Long.MIN_VALUE.
        long value = Long.MAX_VALUE;
        for (SequenceableLoader source : sources) {
            long loaderPosition = source.o();
            if (loaderPosition != Long.MIN_VALUE) {
                value = Math.min(value, loaderPosition);
            }
        }
        return value == Long.MAX_VALUE ? Long.MIN_VALUE : value;
    }

    @Override
    public void r(long position) {
        SequenceableLoader[] sources = (SequenceableLoader[]) delegate;
        for (SequenceableLoader source : sources) {
            // Passes the same position to every source in array order.
            source.r(position);
        }
    }

    public MultiHolder(WorkDatabase workDatabase) {
        this.kind = 2;
        this.delegate = workDatabase;
    }

    public MultiHolder(AddCommentPresenter addCommentPresenter) {
        this.kind = 3;
        this.delegate = addCommentPresenter;
    }

    public MultiHolder(int i) {
        this.kind = i;
        // Any int other than 4, including the 0 used by getInstance, gets a new NetworkManager.
        if (i != 4) {
            delegate = new NetworkManager();
        } else {
            delegate = new Uri.Builder();
        }
    }

    public MultiHolder(UploadCache uploadCache) {
        this.kind = 5;
        this.delegate = uploadCache;
    }

    public MultiHolder(SequenceableLoader[] sources) {
        this.kind = 1;
        this.delegate = sources;
    }

    @Override
    public String toString() {
        // Only kind 4 holds a Uri.Builder, so only it returns the builder's text; every other kind
        // uses the default Object text.
        switch (this.kind) {
            case 4:
                return ((Uri.Builder) delegate).toString();
            default:
                return super.toString();
        }
    }
}
