package seltedex.njarasoa.maripanatokana.data.location;

public final class ScriptKt {
    public static boolean isLatinCodePoint(int i) {
        return isLatinCodePointCheck(i);
    }

    /**
     * An empty string counts as Latin, because allMatch is true on an empty stream.
     */
    public static final boolean isLatinScript(String str) {
        str.getClass();
        return str.codePoints().allMatch(ScriptKt::isLatinCodePoint);
    }

    private static final boolean isLatinCodePointCheck(int i) {
        // Only letters must be Latin script. Digits, spaces and punctuation pass, so "Café 42!" is
        // Latin.
        return !Character.isLetter(i) || Character.UnicodeScript.of(i) == Character.UnicodeScript.LATIN;
    }
}
