/*
 * Captures a service and one of its listeners so that handing the listener over can be deferred
 * and run later through the Runnable interface.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceListenerTask implements Runnable {
    public final AppMeasurementDynamiteService service;

    public final AppMeasurementDynamiteService.a listener;

    /**
     * Only stores both references; nothing reaches the service until run is called.
     */
    public ServiceListenerTask(AppMeasurementDynamiteService service, AppMeasurementDynamiteService.a listener) {
        this.service = service;
        this.listener = listener;
    }

    // Passes the listener on to the service's measurement component.
    @Override
    public final void run() {
        this.service.a.F().K(this.listener);
    }
}
