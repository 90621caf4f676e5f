// Stand-in for the media session library's connected-controllers manager (obfuscated class): controllers by binder, removed ones.
package K1;

public class c_2 {
    public Object x;
    public Object y;
    public Object w;
    public final java.util.Map<android.os.IBinder, i1.t_2> byBinder = new java.util.HashMap<>();
    public final java.util.List<i1.t_2> removed = new java.util.ArrayList<>();

    public i1.t_2 k(android.os.IBinder binder) {
        return byBinder.get(binder);
    }

    public void u(i1.t_2 controller) {
        removed.add(controller);
    }

    public void h(i1.t_2 controller) {
        byBinder.values().remove(controller);
        removed.add(controller);
    }
}
