/*
 * Base for observable sources: subclasses decide which events qualify, map results and implement
 * subscribeActual, and all of them share one static scheduler. Callers go through subscribe, which
 * lets only NullPointerException escape from a subscription.
 */
package capture.model;

import model.EventData;
import model.ResultData;

import observers.EventObserver;

import networklogs.TraceUtils;

import app.viewtree.RootViewsHost;

public abstract class AbstractObservable {
    public static RootViewsHost scheduler;

    public abstract boolean isEligible(EventData eventData);

    public abstract Object mapResult(ResultData uri);

    public abstract void subscribeActual(EventObserver observer);

    public void subscribe(EventObserver observer) {
        try {
            this.subscribeActual(observer);
        } catch (NullPointerException ex) {
            // A NullPointerException passes through unchanged and is not reported; every other
            // Throwable is reported first and then turned into one.
            throw ex;
        } catch (Throwable error) {
            // Any other failure is reported and rethrown wrapped in a NullPointerException
            TraceUtils.handleError(error);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(error);
            throw npe;
        }
    }


}
