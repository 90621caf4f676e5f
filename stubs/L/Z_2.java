// Stand-in for the data store's not-yet-initialised state (obfuscated).
package L;

public final class Z_2 extends Y_2 {
}
