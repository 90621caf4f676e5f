// Stand-in for the media library's audio manager holder (obfuscated class).
package a0;

public final class j_2 {
    public static android.media.AudioManager a_3;

    /** The language tag normalised, or null. */
    public static String r(String language) {
        return language == null ? null : java.util.Locale.forLanguageTag(language.replace('_', '-')).toLanguageTag();
    }

    /** The first codec of a codecs string, lower-cased, or null. */
    public static String q(String codecs) {
        if (codecs == null || codecs.trim().isEmpty()) {
            return null;
        }
        return codecs.split(",")[0].trim().toLowerCase(java.util.Locale.ROOT);
    }
}
