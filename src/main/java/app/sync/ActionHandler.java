/*
 * Routes one handler object to several unrelated jobs chosen by the constructor. The kind code and
 * the target object decide which methods make sense, because each method casts target to the type
 * it needs: a TargetingChecker or EventProcessor for accept, a list for addItem and addAll2, a
 * SubscriberRegistry for publish and subscribe, and a Context for e. The static diagnostics upload
 * stands apart. It turns report providers into request parameters and posts them when any report
 * still needs syncing. Calling a method whose cast does not match the constructed target fails
 * with ClassCastException.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.biometric.a0_2;

import com.instabug.library.util.InstabugSDKLogger;
import common.MonitoredThreadPool;
import common.Unit;

import capture.CallbackHolder;
import capture.CaptureManager;
import capture.UriEvent;

import utils.ThreadMonitor;

import com.instabug.featuresrequest.ui.FeaturesRequestActivity;
import com.instabug.library.invocation.invocationdialog.InstabugDialogActivity;
import com.instabug.library.networkv2.NetworkManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.anr.AnrUploadCallbacks;

import checks.Intrinsics;

import subscription2.Action;
import subscription2.EventChannel;
import subscription2.Subscriber;
import subscription2.SubscribeIfAbsentAction;
import subscription2.SubscriberRegistry;

import requests.BugRequest;
import requests.RequestParameter;

import app.feedback.MultiTaskCallback;

import app.services.ServiceLocator;
import helpers.AppHelper;
import app.events4.SdkEventReader;
import app.webview.CompatUtils;

import registry.SdkRegistry;

import config.ConfigHolder;

import caching.InstanceCache;
import nonfatals.NonFatalsRequestParamMapper;
import resolvers.RequestParamResolver;
import subjects.EventSubject;

import cancellation.CancelHelper;
import handles.CancelHandle;

import consumers.ValueConsumer;
import changes.ChangeEvent;
import processing.EventProcessor;
import groups.GroupItem;

public class ActionHandler implements ValueConsumer, com.instabug.library.core.plugin.b_2.a_2 {

    /**
     * Selects the branch in accept: 0 handles capture uri events and every other value handles
     * group renames. The list constructor stores 5, and the two-int constructor stores whatever
     * the caller passes.
     */
    public final int kind;
    /**
     * Its type depends on the constructor used and must match the method called, since no method
     * checks it before casting.
     */
    public final Object target;

    /**
     * Each report provider yields a pair whose first element is a RequestParameter and whose
     * second is a Boolean flag. The request is sent only if at least one flag is false, and it
     * then carries every parameter, flagged or not. Example: flags (true, false) send both
     * parameters, while (true, true) or an empty list send nothing.
     */
    public static void uploadDiagnostics(final AnrUploadCallbacks listener, final List reports) {
        // Presizes the list to the report count, or to 10 when ThreadMonitor.sizeOrDefault
        // supplies its default.
        final ArrayList callables = new ArrayList<>(ThreadMonitor.sizeOrDefault(reports, 10));
        final Iterator iterator = reports.iterator();
        while (iterator.hasNext())
            callables.add(((io.RequestParamProvider)iterator.next()).provide());

        // Parameters are gathered before the flag check, so the request keeps the providers'
        // order.
        final ArrayList<RequestParameter> uploads = new ArrayList<>(ThreadMonitor.sizeOrDefault(callables, 10));
        for (final MonitoredThreadPool pair : (ArrayList<MonitoredThreadPool>) callables) {
            Intrinsics.checkParameter("<this>", pair);
            uploads.add((RequestParameter) pair.first);
        }

        // Sync only when at least one entry is not flagged
        boolean needsSync = false;
        for (final MonitoredThreadPool pair : (ArrayList<MonitoredThreadPool>) callables) {
            if (!(Boolean) pair.second) {
                needsSync = true;
                break;
            }
        }
        if (needsSync) {
            final BugRequest.Builder builder = new BugRequest.Builder();
            builder.url = "https://monitoring.instabug.com/api/sdk/v3/diagnostics";
            builder.method = "POST";
            int i = 0;
            while (i < uploads.size()) {
                builder.addParameter(uploads.get(i));
                ++i;
            }
            builder.firstFlag = false;
            builder.secondFlag = false;
            builder.thirdFlag = true;
            final BugRequest request = builder.build();
            final com.instabug.library.networkv2.a_2 networkManager = new NetworkManager();
            // The body parameters are handed to MultiTaskCallback as a read-only view together
            // with the listener.
            final List unmodifiableList = Collections.unmodifiableList(request.requestBodyParameters);
            Intrinsics.checkExpression("request.requestBodyParameters", unmodifiableList);
            networkManager.doRequestOnSameThread(1, request, new MultiTaskCallback(listener, 2, unmodifiableList));
            if (Unit.instance == null && listener != null)
                InstabugSDKLogger.w("IBG-Core", "Something went wrong while syncing Diagnostics", new com.instabug.library.diagnostics.nonfatals.networking.a_2());
        }
    }

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 treats value as a UriEvent aimed at a TargetingChecker, and every other kind
        // treats it as a group rename aimed at an EventProcessor.
        switch (kind) {
            case 0:
                UriEvent event = (UriEvent)value;
                int type = event.type;
                Uri url = event.uri;
                // Type 2 applies the uri but skips releasing the CaptureManager. Type 0 applies
                // the uri and type 4 clears it, and both then release. Any other type leaves the
                // checker and capture state untouched.
                if (type == 2) {
                    TargetingChecker.applyUri((TargetingChecker)target, url);
                } else {
                    if (type == 0) {
                        TargetingChecker.applyUri((TargetingChecker)target, url);
                    } else {
                        if (type != 4) {
                            break;
                        }
                        TargetingChecker.applyUri((TargetingChecker)target, null);
                    }
                    CaptureManager.getInstance().release();
                }
                // For types 0, 2 and 4 each of the checker's two handles is cancelled unless it is
                // null or already cancelled. The capture manager is then marked inactive and its
                // callback dropped.
                TargetingChecker targetingChecker = (TargetingChecker)target;
                CancelHandle pair = targetingChecker.primaryDisposable;
                if (pair != null && !pair.isCancelled()) {
                    pair = targetingChecker.primaryDisposable;
                    pair.getClass();
                    CancelHelper.cancel(pair);
                }
                pair = targetingChecker.secondaryDisposable;
                if (pair != null && !pair.isCancelled()) {
                    pair = targetingChecker.secondaryDisposable;
                    pair.getClass();
                    CancelHelper.cancel(pair);
                }
                CaptureManager manager = CaptureManager.getInstance();
                manager.active = false;
                CallbackHolder holder = manager.callbackHolder;
                if (holder != null) {
                    holder.callback = null;
                }
                break;
            default:
                ChangeEvent eventc = (ChangeEvent)value;
                EventProcessor processor = (EventProcessor)target;
                // Renames only when the group's current name equals the old value, then copies the
                // new name onto every item so group and items stay in step. Example: group A with
                // two items and event A→B sets the group and both items to B, while event C→B
                // changes nothing.
                if (processor.itemGroup.name.equals(eventc.oldValue)) {
                    processor.itemGroup.name = eventc.newValue;
                    for (int i = 0; i < processor.itemGroup.items.size(); i++) {
                        ((GroupItem) processor.itemGroup.items.get(i)).groupName = processor.itemGroup.name;
                    }
                }
                break;
        }
    }

    /**
     * Needs the list form of target built by the single-int constructor.
     */
    public final void addItem(Object value) {
        ArrayList<Object> checkers = (ArrayList)target;
        checkers.add(value);
    }

    /**
     * Spreads obj into the target list. Null is ignored, arrays are added element by element with
     * empty ones skipped, and collections, other iterables and iterators are added in order.
     * Anything else throws UnsupportedOperationException. Collection is tested before Iterable so
     * collections go through one bulk addAll.
     */
    public final void addAll2(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] x = (Object[])obj;
            if (x.length > 0) {
                ArrayList checkers = (ArrayList)target;
                // Grows the list once for the whole array instead of once per element.
                checkers.ensureCapacity(checkers.size() + x.length);
                Collections.addAll((ArrayList)target, x);
            }
            return;
        }
        if (obj instanceof Collection) {
            ArrayList checkers = (ArrayList)target;
            checkers.addAll((Collection)obj);
            return;
        }  if (obj instanceof Iterable) {
            for (Object item : (Iterable)obj) {
                ArrayList checkers = (ArrayList)target;
                checkers.add(item);
            }
            return;
        }  if (obj instanceof Iterator) {
            Iterator itr = (Iterator)obj;
            while (itr.hasNext()) {
                ArrayList checkers = (ArrayList)target;
                checkers.add(itr.next());
            }
            return;
        }
        throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
    }

    /**
     * Builds the list form, kind 5, that addItem and addAll2 append to.
     */
    public ActionHandler(int size) {
        kind = 5;
        target = new ArrayList<>(size);
    }

    /**
     * Needs a target that is a SubscriberRegistry, which the two-int constructor never builds.
     */
    public final void publish(Object value) {
        SubscriberRegistry eventBus = (SubscriberRegistry)(EventChannel)target;
        eventBus.publish(value);
    }

    /**
     * Starts two activities from the target Context in turn: first the intent returned by
     * InstabugDialogActivity.C0, then FeaturesRequestActivity with an extra flag added.
     */
    @Override
    public final void e(Uri uri, String... args) {
        Context context = (Context) target;
        Intent intent = InstabugDialogActivity.C0(context, null, null, null, true);
        context.startActivity(intent);

        Intent intent2 = new Intent((Context) target, FeaturesRequestActivity.class);
        intent2.addFlags(268435456);
        ((Context) target).startActivity(intent2);
    }

    /**
     * Registers the subscriber through SubscribeIfAbsentAction, then returns the Action that the
     * registry's subscriptions map holds for that subscriber.
     */
    public final Action subscribe(Subscriber subscriber) {
        Intrinsics.checkParameter("subscriber", subscriber);
        SubscriberRegistry registry = (SubscriberRegistry)(EventChannel)target;
        ConfigHolder sdkInstance = ServiceLocator.sdkInstance;
        SubscribeIfAbsentAction action = new SubscribeIfAbsentAction(registry, subscriber);
        // A failure is reported as a non-fatal, using an empty message when the exception has
        // none, and is not rethrown. If no subscription was stored, checkNotNull below fails
        // instead of returning null.
        try {
            action.invoke();
        }
        catch (Exception t) {
            String message = t.getMessage();
            CompatUtils.reportNonFatal(message == null ? "" : message, "IBG-Core", t);
        }
        Object subscription = registry.subscriptions.get(subscriber);
        Intrinsics.checkNotNull(subscription);
        return (Action)subscription;
    }

    /**
     * Kind 4 builds three request-parameter providers in a fixed order: the non-fatals mapper, an
     * event reader and the resolver. It passes them to a0_2.H and stores the result as target.
     * Every other kind gets a fresh EventSubject.
     */
    public ActionHandler(int million, int timeout) {
        kind = million;
        if (million != 4) {
            target = new EventSubject<>();
            return;
        }
        io.RequestParamProvider[] providers = new io.RequestParamProvider[3];
        HashMap cachedInstances = InstanceCache.instances;
        NonFatalsRequestParamMapper mapper;
        // Reuse the cached mapper, creating and caching it when missing
        synchronized (InstanceCache.class) {
            // The cache stores weak references, so a mapper no longer held elsewhere can be
            // collected and is recreated here. Holding the class lock keeps two threads from each
            // creating and storing one.
            Object instance = InstanceCache.get("NonFatalsRequestParamMapper");
            if (instance == null) {
                instance = new NonFatalsRequestParamMapper();
                InstanceCache.instances.put("NonFatalsRequestParamMapper", new WeakReference<>(instance));
            }
            mapper = (NonFatalsRequestParamMapper) instance;
        }
        providers[0] = mapper;
        synchronized (AppHelper.primary) {
            providers[1] = new SdkEventReader();
        }
        RequestParamResolver resolver;
        // Reuse the cached resolver, creating and caching it when missing
        synchronized (SdkRegistry.lock) {
            LinkedHashMap instances = SdkRegistry.instances;
            // A missing entry, a cleared weak reference or an entry of another type all lead to a
            // new resolver replacing the entry.
            Reference reference = (WeakReference) instances.get("RequestParamResolver");
            Object cached = reference == null ? null : reference.get();
            resolver = cached instanceof RequestParamResolver ? (RequestParamResolver) cached : null;
            if (resolver == null) {
                resolver = new RequestParamResolver();
                instances.put("RequestParamResolver", new WeakReference<>(resolver));
            }
        }
        providers[2] = resolver;
        target = a0_2.H(providers);
    }
}
