// Stand-in for the media session library's bitmap loader (obfuscated class): the options it is
// built with.
package e0;

public class k_2 {
    public final a0.f_2 options;

    public k_2(a0.f_2 options) {
        this.options = options;
    }
}
