/*
 * Routes callbacks from several sources (bitmap loading, capture events, request success and
 * failure, an invocation prompt, and trim-path application) through one class that picks its
 * behaviour by `kind`. The object it acts on is kept in `adaptive`, and each constructor sets both
 * fields: kind 7 for a `CallbackTarget`, kind 9 for validated public keys, kind 0 for an
 * `ArrayStore`, and an empty list for any other kind except 8. Every method casts `adaptive` to
 * the type it needs, so calling a method that does not match the constructor used throws
 * `ClassCastException`.
 */
package ui.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.net.Uri
import cache.ArrayStore
import capture.CaptureEvent
import capture.CaptureManager
import chats.Chat
import chatstore.ChatManager
import com.instabug.library.core.plugin.PluginPromptOption.OnInvocationListener
import com.instabug.library.invocation.invocationdialog.InstabugDialogActivity
import com.instabug.library.networkv2.RequestResponse
import crypto.ByteArrays
import crypto.KeyParameters
import disposables.Disposable
import events.CallbackTarget
import executors.TaskExecutor
import imaging.BitmapCallback
import listeners.ListenerAdapter
import loader.ImageRequest
import com.instabug.library.util.InstabugSDKLogger
import network.BugRequest
import org.json.JSONException
import paths.PathUtils
import reactive.ValueConsumer
import settings.FeatureSettings
import shapes.PathTrim
import app.tasks2.DeferredRunnable
import views.ViewBinding
import views.ViewHolder

class CallbackAdapter : ValueConsumer, OnInvocationListener, BugRequest.Callbacks, BitmapCallback {
    // Selects which of the callback behaviours this instance provides
    @JvmField
    val kind: Int

    /**
     * Holds the object the active behaviour works on, such as an image request, listener adapter,
     * chat, delegate callbacks, list of trims or a context; it stays null for the kind 8
     * constructor.
     */
    @JvmField
    var adaptive: Any? = null

    /**
     * Stores the target as given, with no check that its type suits `kind`.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        adaptive = target
    }

    /**
     * Reaches the image view through the request's target binding and its owner's view holder; a
     * null bitmap or a missing image view leaves the view untouched.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        if (bitmap != null) {
            val imageView = (((adaptive as ImageRequest).target as ViewBinding).owner.viewHolder as ViewHolder).imageView
            if (imageView != null) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Status 1 only stores the event extras and skips teardown. Status 0 resets the manager and
     * forwards the payload, 2 forwards without resetting, 4 resets and forwards null, and 3 only
     * resets. All of these except 1 fall through to the shared teardown, while any other status
     * returns at once.
     */
    override fun accept(value: Any?) {
        val event = value as CaptureEvent
        val status = event.status
        if (status == 1) {
            com.instabug.bug.c_2.d().d = event.extras
        } else {
            if (status != 2) {
                if (status != 0) {
                    if (status == 4) {
                        CaptureManager.getInstance().reset()
                        ListenerAdapter.notifyResult(adaptive as ListenerAdapter, null)
                    } else {
                        if (status != 3) {
                            return
                        }
                        CaptureManager.getInstance().reset()
                    }
                } else {
                    CaptureManager.getInstance().reset()
                    ListenerAdapter.notifyResult(adaptive as ListenerAdapter, event.payload)
                }
            } else {
                ListenerAdapter.notifyResult(adaptive as ListenerAdapter, event.payload)
            }
            // Teardown disposes the listener's subscription if it is still live, marks the manager
            // as not running and clears the handler's listener.
            val adapter = adaptive as ListenerAdapter
            val disposable = adapter.disposable as Disposable?
            if (disposable != null && !disposable.isDisposed()) {
                (adapter.disposable as Disposable).dispose()
            }
            val manager = CaptureManager.getInstance()
            manager.isRunning = false
            val handler = manager.handler
            if (handler != null) {
                handler.listener = null
            }
        }
    }

    /**
     * For kind 6 an error with a null message is not logged at all; every other kind logs it and
     * passes it on to the delegate's `onFailed`.
     */
    fun handleError(e: Throwable) {
        when (kind) {
            6 -> {
                if (e.message != null) {
                    InstabugSDKLogger.e("IBG-FR", e.message, e)
                }
            }
            else -> {
                InstabugSDKLogger.e("IBG-Surveys", "submittingSurveyRequest got error: " + e.message, e)
                (adaptive as BugRequest.Callbacks).onFailed(e)
            }
        }
    }

    /**
     * Kind 4 only logs, without touching the error. Other kinds cast it to `Throwable`, so a value
     * of any other type throws here.
     */
    override fun onFailed(error: Any?) {
        when (kind) {
            4 -> InstabugSDKLogger.d("IBG-BR", "Something went wrong while uploading chat logs")
            6 -> handleError(error as Throwable)
            else -> handleError(error as Throwable)
        }
    }

    /**
     * Applies each visible trim to the same path in turn, scaling start and end from percent and
     * offset from degrees; for example, start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25.
     */
    fun applyTrimPaths(path: Path) {
        var size = (adaptive as List<*>).size
        // Pre-decrement visits indices from size-1 down to 0, and an empty list runs no
        // iterations.
        while (--size >= 0) {
            val trim = (adaptive as List<*>)[size] as PathTrim?
            if (trim != null && !trim.hidden) {
                PathUtils.applyTrim(
                    path,
                    trim.start.getFloatValue() / 100.0f,
                    trim.end.getFloatValue() / 100.0f,
                    trim.offset.getFloatValue() / 360.0f
                )
            }
        }
    }

    override fun e(uri: Uri?, vararg args: String?) {
        val intent = InstabugDialogActivity.C0(adaptive as Context, null, null, null, true)
        (adaptive as Context).startActivity(intent)
        // The deferred task is queued only when the feature is enabled, a configuration exists and
        // at least one offline message is waiting.
        if (FeatureSettings.isFeatureEnabled("REPLIES") && FeatureSettings.getConfiguration() != null &&
            ChatManager.getOfflineMessages().size > 0
        ) {
            TaskExecutor.execute(com.instabug.chat.c_2())
        }
    }

    @Throws(JSONException::class)
    override fun onSucceeded(result: Any?) {
        // Kind 4 sets the chat's state to 4 and syncs. Kind 6 hands this adapter to a
        // `DeferredRunnable`. Other kinds read the response code: only 200 reports success, and
        // any other code, such as 500, reports false and then a failure that carries the code.
        when (kind) {
            4 -> {
                InstabugSDKLogger.d("IBG-BR", "chat logs uploaded successfully, changing its state")
                (adaptive as Chat).state = 4
                ChatManager.sync()
            }
            6 -> TaskExecutor.execute(DeferredRunnable(4, this))
            else -> {
                val response = result as RequestResponse
                InstabugSDKLogger.d(
                    "IBG-Surveys",
                    "submittingSurveyRequest Succeeded, Response code: " + response.responseCode
                )
                if (response.responseCode == 200) {
                    (adaptive as BugRequest.Callbacks).onSucceeded(true)
                } else {
                    (adaptive as BugRequest.Callbacks).onSucceeded(false)
                    (adaptive as BugRequest.Callbacks).onFailed(
                        Throwable("submittingSurveyRequest got error with response code:" + response.responseCode)
                    )
                }
            }
        }
    }

    /**
     * Binds a `CallbackTarget` under kind 7.
     */
    constructor(target: CallbackTarget) {
        kind = 7
        adaptive = target
    }

    /**
     * Checks run in a fixed order: null params, any null key, key count, then each key's length.
     * For example, with keyCount 2 and keyLength 32, keys of 32 and 16 bytes fail on the last
     * check with "wrong publicKey format".
     */
    constructor(params: KeyParameters?, publicKeys: Array<ByteArray>?) {
        kind = 9
        if (params == null) {
            throw NullPointerException("params == null");
        } else if (ByteArrays.hasNullEntry(publicKeys)) {
            throw NullPointerException("publicKey byte array == null");
        } else if (publicKeys!!.size != params.keyCount) {
            throw IllegalArgumentException("wrong publicKey size");
        } else {

            for (i in publicKeys.indices) {
                if (publicKeys[i].size != params.keyLength) {
                    throw IllegalArgumentException("wrong publicKey format");
                }
            }

            adaptive = ByteArrays.deepCopy(publicKeys);
        }
    }

    /**
     * Kind 8 leaves `adaptive` null; any other kind gets a fresh empty list, which
     * `applyTrimPaths` can read.
     */
    constructor(kind: Int, flags: Int) {
        this.kind = kind
        if (kind != 8) {
            adaptive = ArrayList<Any?>()
        }
    }

    /**
     * Uses kind 0 and sizes the store from the argument.
     */
    constructor(size: Int) {
        kind = 0
        adaptive = ArrayStore<Any?>(size)
    }
}
