// Stand-in for a futures library completed future (obfuscated class): its value (u).
package r2;

public class u_2 {
    public Object u;
}
