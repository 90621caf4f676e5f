// Stand-in for the in-app review library's review info (obfuscated class).
package i2;

public class a_2 {
}
