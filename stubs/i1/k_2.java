// Stand-in for the media session library's controller binder interface (obfuscated class).
package i1;

public interface k_2 extends android.os.IInterface {
}
