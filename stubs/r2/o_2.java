// Stand-in for a futures library abstract future (obfuscated class): its current value (u).
package r2;

public class o_2 {
    public Object u;
}
