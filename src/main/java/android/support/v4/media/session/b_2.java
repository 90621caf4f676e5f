// Small helpers under an obfuscated name: state and null checks, the failure value of a caught
// Throwable, and the player's quality lists.
package android.support.v4.media.session;

public final class b_2 {
    private b_2() {
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void v(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws NullPointerException with the message when the value is null. */
    public static <T> T r(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The failure value holding a Throwable. */
    public static Object A(Throwable exception) {
        // The Throwable is wrapped in a Failure, so it can be returned where a plain Object result
        // is expected and be told apart by its type.
        return new Failure(exception);
    }

    /** The video qualities of the current tracks, with the override for each. */
    public static quality.QualityResult F(Z.K0_2 tracks) {
        java.util.List<quality.QualityOption> qualities = new java.util.ArrayList<>();
        // A LinkedHashMap keeps the ids in the order the list gets them, so the map and the list
        // iterate alike.
        java.util.Map<String, quality.TrackOverride> byId = new java.util.LinkedHashMap<>();
        for (Z.J0_2 group : tracks.a) {
            // Only groups whose b.c equals 2 contribute. Each of their group.a tracks is added
            // with the format from group.a(i).
            if (group.b.c == 2) {
                for (int i = 0; i < group.a; i++) {
                    addQuality(qualities, byId, group.b, i, group.a(i));
                }
            }
        }
        return new quality.QualityResult(qualities, byId);
    }

    /** The video qualities the track selector last mapped, with the override for each. */
    public static quality.QualityResult G(t0.q_2 selector) {
        java.util.List<quality.QualityOption> qualities = new java.util.ArrayList<>();
        java.util.Map<String, quality.TrackOverride> byId = new java.util.LinkedHashMap<>();
        t0.u_2 info = selector.c;
        // A null info yields an empty list and an empty map. Otherwise entries are walked up to
        // info.a, and only those whose info.b value is 2 are read.
        for (int r = 0; info != null && r < info.a; r++) {
            if (info.b[r] == 2) {
                for (Z.D0_2 group : info.c[r].groups) {
                    for (int i = 0; i < group.d.length; i++) {
                        addQuality(qualities, byId, group, i, group.d[i]);
                    }
                }
            }
        }
        return new quality.QualityResult(qualities, byId);
    }

    private static void addQuality(java.util.List<quality.QualityOption> qualities, java.util.Map<String, quality.TrackOverride> byId,
                                   Z.D0_2 group, int index, Z.p_2 format) {
        // A format without an id gets one from the group and the track index; for example, index 3
        // becomes the group's string followed by ":3". If two tracks share an id, the map keeps
        // only the later one, while both stay in the list.
        String id = format.a != null ? format.a : group.b + ":" + index;
        // Values of u, v or j that are zero or negative become null, so an unknown value goes out
        // as absent rather than 0. k is passed as it is.
        qualities.add(new quality.QualityOption(id, format.u > 0 ? format.u : null, format.v > 0 ? format.v : null,
                format.j > 0 ? format.j : null, format.k));
        byId.put(id, new quality.TrackOverride(group, index));
    }

    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
