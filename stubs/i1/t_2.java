// Stand-in for the media session library's controller info (obfuscated class).
package i1;

public class t_2 {
}
