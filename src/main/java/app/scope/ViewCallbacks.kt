/*
 * Adapts one stored object to several callback interfaces. Each override casts obj to the type it
 * expects and forwards the call to it, so an instance only serves the callbacks that match what it
 * was built with. The constructors set obj and a numeric type tag, and toString is the only member
 * shown that reads the tag.
 */
package app.scope

import app.chats.ui.AvatarLoaderRunnable
import app.chats.ui.ChatHelper
import app.chats.ui.ChatTaskRunnable
import app.media.ContextClient
import app.media.ContextProvider
import com.instabug.library.util.threading.PoolProvider
import app.sdk.HandlerFactory
import android.graphics.Bitmap
import android.os.Looper
import android.util.SparseArray
import android.view.View
import com.instabug.library.util.InstabugSDKLogger
import com.google.android.material.behavior.SwipeDismissBehavior
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.util.BitmapUtils
import errors.ErrorCallback
import timing.TimeSource
import factory.ClientFactory
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Field
import collection.ValueMap
import ui.featurerequest2.SnackbarManager
import ui.featurerequest2.SnackbarQueue
import request.BugRequest

class ViewCallbacks : ClientFactory, ErrorCallback, BitmapUtils.OnBitmapReady, BugRequest.ResponseCallback, SwipeDismissBehavior.OnDismissListener {

    @JvmField
    var type: Int

    @JvmField
    val obj: Any?

    companion object {
        // Created lazily by getInstance with no locking; (10, 0) resolves to the Int, Int
        // constructor, so the instance gets type 10.
        @JvmField
        var instance: ViewCallbacks? = null

        @JvmStatic
        fun getInstance(): ViewCallbacks {
            if (instance == null) {
                instance = ViewCallbacks(10, 0)
            }
            return instance!!
        }
    }

    /**
     * Delegates to the single-Int constructor, giving type 0 and a SparseArray sized for 10
     * mappings.
     */
    constructor() : this(10)

    constructor(type: Int, obj: Any?) {
        this.type = type
        this.obj = obj
    }

    constructor(preferencesImpl: Field) {
        type = 3
        obj = preferencesImpl
    }

    constructor(numMappings: Int) {
        type = 0
        obj = SparseArray<Any?>(numMappings)
    }

    /**
     * type chooses obj: 4 gets a ValueMap, 9 a HashSet and 10 an empty string; any other value
     * gets a Handler on the main looper. value is not read.
     */
    constructor(type: Int, value: Int) : this(type, when (type) {
        4 -> ValueMap<Any, Any>()
        9 -> HashSet<Any>()
        10 -> ""
        else -> HandlerFactory.create(Looper.getMainLooper())
    })

    override fun onDismiss(viewArg: View) {
        (obj as SnackbarManager).dismiss(0)
    }

    /**
     * SwipeDismissBehavior reports 1 while dragging, 2 while settling and 0 when idle. While the
     * snackbar moves, pending messages for the current record are removed so it cannot time out
     * mid-swipe; back at idle its timeout is scheduled again. Both branches act only when this
     * snackbar's callback is current, which is checked under the queue lock.
     */
    override fun onDragStateChanged(state: Int) {
        val firestoreCredentials = obj
        if (state != 0) {
            if ((state == 1) || (state == 2)) {
                val instance = SnackbarQueue.getInstance()
                val callback = (firestoreCredentials as SnackbarManager).callback
                synchronized(instance.lock) {
                    if ((instance.current != null) && instance.isCurrent(callback)) {
                        instance.handler.removeCallbacksAndMessages(instance.current)
                    }
                }
            }
        } else {
            val instance2 = SnackbarQueue.getInstance()
            val callback2 = (firestoreCredentials as SnackbarManager).callback
            synchronized(instance2.lock) {
                if ((instance2.current != null) && instance2.isCurrent(callback2)) {
                    instance2.scheduleTimeout(instance2.current)
                }
            }
        }
    }

    override fun onFailure(th: Any?) {
        (obj as BugRequest.ResponseCallback).onFailure(th as Throwable)
    }

    // Returns the stored value when it is of the same class as the default, else the default.
    fun getOrDefault(key: String?, defaultValue: Any?): Any? {
        // For example, a stored Integer with default 0 is returned, but with default "x" the
        // default comes back; a null default always yields null because isInstance(null) is false.
        val value = (obj as Map<*, *>)[key]
        if (value != null && value.javaClass.isInstance(defaultValue)) {
            return value
        }
        return defaultValue
    }

    /**
     * The parameter shadows the field, hence this.obj. A null response is ignored. A null body is
     * reported through onFailure, but a parse error or a missing "id" is only logged, and then the
     * callback receives neither call.
     */
    override fun onSuccess(obj: Any?) {
        val requestResponse = obj as RequestResponse?
        if (requestResponse != null) {
            val responseCallback = this.obj as BugRequest.ResponseCallback
            InstabugSDKLogger.i(
                "IBG-CR",
                "sendFatalHangRequest Succeeded, Response code: " + requestResponse.getResponseCode() +
                    "Response body: " + requestResponse.getResponseBody(),
            )
            try {
                if (requestResponse.getResponseBody() != null) {
                    responseCallback.onSuccess(
                        JSONObject(requestResponse.getResponseBody() as String).getString("id"),
                    )
                } else {
                    responseCallback.onFailure(
                        JSONException("response.getResponseBody() returned null"),
                    )
                }
            } catch (exception: JSONException) {
                InstabugSDKLogger.w("IBG-CR", "Couldn't parse Fatal Hang request response.", exception)
            }
        }
    }

    override fun onException(exception: Exception) {
        (obj as TimeSource).report(
            exception.message ?: "An Exception has occurred",
            exception,
        )
    }

    /**
     * If the presenter is not pending, the load is retried; otherwise the root view is only made
     * visible.
     */
    override fun onBitmapFailedToLoad() {
        val avatarLoaderRunnable = obj as AvatarLoaderRunnable
        if (!avatarLoaderRunnable.presenter.isPending) {
            ChatHelper.retry(avatarLoaderRunnable.presenter)
        } else if (avatarLoaderRunnable.rootView.visibility != View.VISIBLE) {
            avatarLoaderRunnable.rootView.visibility = View.VISIBLE
        }
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        // Passes this adapter and the bitmap, with tag 0, to a ChatTaskRunnable on the IO pool
        // instead of handling them on the calling thread.
        PoolProvider.postIOTask(ChatTaskRunnable(this, 0, bitmap))
    }

    override fun toString(): String {
        return when (type) {
            3 -> (obj as Field).toString()
            else -> super.toString()
        }
    }

    /**
     * obj must implement both ClientFactory and ContextProvider; a null context throws
     * NullPointerException rather than building a ContextClient.
     */
    override fun createClient(): Any {
        val context = ((obj as ClientFactory) as ContextProvider).contextHolder.context
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return ContextClient(context)
    }
}
