// Stand-in for the media session library's player info (obfuscated class): keeps the values it is built with.
package i1;

public final class o0_2 {
    public static Object H = new Object();
    public final Object[] values;

    public o0_2(Z.Q_2 a, int b, v0_2 c, Z.X_2 d, Z.X_2 e, int f, Z.S_2 g, int h, boolean i, Z.O0_2 j,
            Z.C0_2 k, int l, Z.K_2 m, float n, float o, Z.d_2 p, int q, b0.c_2 r, Z.j_2 s, int t,
            boolean u, boolean v, int w, int x, int y, boolean z, boolean aa, Z.K_2 ab, long ac, long ad,
            long ae, Z.K0_2 af, Z.I0_2 ag) {
        values = new Object[] {a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z,
                aa, ab, ac, ad, ae, af, ag};
    }
}
