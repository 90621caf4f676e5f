// Stand-in for the media player engine's player implementation (obfuscated class): the state the dispatch tasks read and write; g1 keeps the playback info and reason it gets.
package g0;

public class D_2 {
    public int d0;
    public int e0;
    public boolean f0;
    public f0_2 M0;
    public int N0;
    public long O0;
    public final java.util.List<Object> J = new java.util.ArrayList<>();
    public final Z.A0_2 I = new Z.A0_2();
    public h0.g M;
    public Object o0;
    public Object Z_3;
    public int discontinuityReason;
    public int lastReason;

    public int M() {
        return discontinuityReason;
    }

    public void g1(f0_2 info, int changeReason, boolean discontinuity, int reason, long position, int positionReason, boolean repeat) {
        M0 = info;
        lastReason = reason;
    }
}
