// Stand-in for the analytics measurement service's feature flags (library internals).
package app.measurement;

public enum MeasurementFlags {
    TRIGGER_NOTIFICATIONS,
    BATCH_NOTIFICATIONS
}
