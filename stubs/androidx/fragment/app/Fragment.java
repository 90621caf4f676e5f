// Stand-in for androidx.fragment's Fragment (served only as an AAR).
package androidx.fragment.app;

public class Fragment {
}
