// Stand-in for the Kotlin runtime's no-when-branch-matched exception (obfuscated).
package K1;

public final class a_2 extends RuntimeException {
}
