// Stand-in for the concurrency library's settable future (obfuscated class).
package r2;

public class D_2 extends o_2 {
}
