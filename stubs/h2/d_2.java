// Stand-in for the Firebase task completion source (obfuscated class).
package h2;

public class d_2 {
}
