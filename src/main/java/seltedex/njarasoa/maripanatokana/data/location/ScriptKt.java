/*
 * Reports whether text is Latin script. Non-letters such as digits, spaces and punctuation always
 * pass, and letters must belong to the Latin Unicode script. An empty string yields true.
 */
package seltedex.njarasoa.maripanatokana.data.location;

public final class ScriptKt {
    public static boolean isLatinCodePoint(int codePoint) {
        return isLatinCodePointCheck(codePoint);
    }

    public static final boolean isLatinScript(String text) {
        return text.codePoints().allMatch(ScriptKt::isLatinCodePoint);
    }

    private static final boolean isLatinCodePointCheck(int codePoint) {
        return !Character.isLetter(codePoint) || Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.LATIN;
    }
}
