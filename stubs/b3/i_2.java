// Stand-in for the runtime's unit value.
package b3;

public final class i_2 {
    public static final i_2 a = new i_2();

    private i_2() {
    }
}
