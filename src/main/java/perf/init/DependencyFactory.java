/*
 * Supplies, on each get call, a newly built object assembled from the values of seven injected
 * providers. The factoryId chosen at construction decides which object is built and which type
 * each provider's value is cast to: id 0 builds a PerformanceMonitor and any other id builds an
 * a_2 instance. The static create method always passes id 1, so objects made through it take the
 * second branch.
 */
package perf.init;

import analyticsnet.RequestExecutor;

import android.content.Context;

import appcore.AppInstance;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import components.ComponentProvider;

import coroutines.TaskContext;

import functions.ValueSupplier;

import inject.ValueProvider;

import installations.InstallationsApi;

import java.util.Set;

import logging.EventLogger;

import perfconfig.PerfConfig;

public final class DependencyFactory implements ValueProvider {
  /**
   * Selects the branch in get: 0 for the PerformanceMonitor path, every other value for the a_2
   * path.
   */
  public final int factoryId;

  /**
   * Providers are read in declaration order as the first through seventh constructor arguments of
   * whichever object get builds.
   */
  public final ValueProvider firstProvider;

  public final ValueProvider secondProvider;

  public final ValueProvider thirdProvider;

  public final ValueProvider fourthProvider;

  public final ValueProvider fifthProvider;

  public final ValueProvider sixthProvider;

  public final ValueProvider seventhProvider;

  public DependencyFactory(
      ValueProvider firstProvider, ValueProvider secondProvider,
      ValueProvider thirdProvider,
      ValueProvider fourthProvider, ValueProvider fifthProvider,
      ValueProvider sixthProvider, ValueProvider seventhProvider, int factoryId) {
    this.factoryId = factoryId;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
  }

  public static DependencyFactory create(
      ValueProvider firstProvider, ValueProvider secondProvider,
      ValueProvider thirdProvider,
      ValueProvider fourthProvider, ValueProvider fifthProvider,
      ValueProvider sixthProvider, ValueProvider seventhProvider) {
    // Fixed id 1 routes get to the default branch.
    return new DependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider,
        fifthProvider, sixthProvider, seventhProvider, 1);
  }

  @Override
  public Object get() {
    // Nothing is cached, so each call queries all seven providers again and returns a fresh
    // object.
    switch (factoryId) {
      case 0: {
        // A provider returning a value of another type makes its cast throw ClassCastException
        // before anything is constructed.
        AppInstance firstVal = (AppInstance) firstProvider.get();
        ComponentProvider secondVal = (ComponentProvider) secondProvider.get();
        InstallationsApi thirdVal = (InstallationsApi) thirdProvider.get();
        ComponentProvider fourthVal = (ComponentProvider) fourthProvider.get();
        RemoteConfigManager fifthVal = (RemoteConfigManager) fifthProvider.get();
        PerfConfig sixthVal = (PerfConfig) sixthProvider.get();
        SessionManager seventhVal = (SessionManager) seventhProvider.get();
        return new PerformanceMonitor(firstVal, secondVal, thirdVal, fourthVal, fifthVal, sixthVal, seventhVal);}

      // Reached for any id other than 0, such as the 1 supplied by create.
      default: {
        Context firstVal = (Context) firstProvider.get();
        ValueSupplier secondVal = (ValueSupplier) secondProvider.get();
        TaskContext thirdVal = (TaskContext) thirdProvider.get();
        Set fourthVal = (Set) fourthProvider.get();
        PaymentAnalyticsRequestFactory fifthVal = (PaymentAnalyticsRequestFactory) fifthProvider.get();
        RequestExecutor sixthVal = (RequestExecutor) sixthProvider.get();
        EventLogger seventhVal = (EventLogger) seventhProvider.get();
        return new com.stripe.android.networking.a_2(firstVal, secondVal, thirdVal, fourthVal, fifthVal, sixthVal, seventhVal);}
    }
  }
}
