// Stand-in for the media session library's platform session holder (obfuscated class): the platform session (a).
package j1;

public final class o_2 {
    public final android.media.session.MediaSession a;

    public o_2(android.media.session.MediaSession a) {
        this.a = a;
    }
}
