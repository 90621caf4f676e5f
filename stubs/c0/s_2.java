// Stand-in for the media player engine's telephony display-info callback (obfuscated class).
package c0;

public final class s_2 extends android.telephony.TelephonyCallback {
    public final u_2 listener;

    public s_2(u_2 listener) {
        this.listener = listener;
    }
}
