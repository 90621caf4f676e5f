// Stand-in for the media session compat library's queue item description (obfuscated class): its
// media id (u).
package j1;

public class i_2 {
    public final String u;

    public i_2(String u) {
        this.u = u;
    }
}
