// Stand-in for the media session library's controller info (obfuscated class): its package.
package i1;

public class t_2 {
    public String packageName;
}
