// Stand-in for the store SDK's connection status table: entry i has a status code and a name.
// The table is the store's; the stand-in holds none until a test sets one.
package app.status;

public final class ChannelNames {
    public static int[] codes = new int[0];
    public static String[] names = new String[0];

    private ChannelNames() {
    }

    public static int code(int entry) {
        return entry < codes.length ? codes[entry] : Integer.MIN_VALUE;
    }

    public static String name(int entry) {
        return names[entry];
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
