// Stand-in for the media player engine's analytics event time: the moment an event was raised.
package analytics;

public class EventTimeInfo {
    public final long realtimeMs;

    public EventTimeInfo(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
