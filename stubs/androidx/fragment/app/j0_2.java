// Stand-in for androidx.fragment's fragment manager (obfuscated library class).
package androidx.fragment.app;

public class j0_2 {
}
