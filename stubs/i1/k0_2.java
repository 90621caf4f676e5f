// Stand-in for a media session library session task (obfuscated interface): answers a future or a
// value for a controller's request.
package i1;

public interface k0_2 {
    Object b(B_2 session, t_2 controller, int sequence);
}
