// Stand-in for a futures library settable future (obfuscated class): keeps what it is set to.
package r2;

public class D_2 extends o_2 {
    public boolean j(Object value) {
        u = value;
        return true;
    }
}
