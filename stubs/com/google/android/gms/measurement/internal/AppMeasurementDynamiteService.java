// Stand-in for Play services' analytics service: holds its runtime.
package com.google.android.gms.measurement.internal;

import tracking.TrackingRuntime;

public class AppMeasurementDynamiteService {
    public TrackingRuntime b;
}
