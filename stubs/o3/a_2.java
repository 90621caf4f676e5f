// Stand-in for the Kotlin runtime's no-argument function type (obfuscated library class).
package o3;

public interface a_2 {
    Object invoke();
}
