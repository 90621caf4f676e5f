// Stand-in for the media player engine's analytics collector (obfuscated class): the events it sends.
package h0;

public class g {
    public final Queue d = new Queue();
    public final java.util.List<Integer> events = new java.util.ArrayList<>();

    public static final class Queue {
        public Object e;
    }

    public Object Y(q0.B_2 period) {
        return period;
    }

    public void b0(Object eventTime, int event, Object action) {
        events.add(event);
    }
}
