// Stand-in for the obfuscated Kotlin object reference: a holder of one value.
package kotlin.jvm.internal;

public class o_2 {
    public Object a;
}
