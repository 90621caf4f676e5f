// Stand-in for a futures library cancellation marker (obfuscated class).
package r2;

public final class a_2 {
}
