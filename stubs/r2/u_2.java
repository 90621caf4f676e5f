// Stand-in for a future of the concurrency library (obfuscated class).
package r2;

public class u_2 extends o_2 {
}
