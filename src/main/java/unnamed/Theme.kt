/*
 * Lists the fonts and languages the page cycles through by stored index. It also declares
 * composition locals for the font choices, whose defaults apply when no provider sets them.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily

/** The fonts the page cycles through (font_index), from the device's families. */
object AppFonts {
    @JvmField
    val families: List<FontFamily> = listOf(FontFamily.Default, FontFamily.Serif, FontFamily.SansSerif, FontFamily.Monospace)
}

/**
 * These are static locals, so changing a provided value recomposes the whole subtree under the
 * provider.
 */
val LocalBodyFontFamily = staticCompositionLocalOf<FontFamily> { FontFamily.Default }
val LocalDisplayFontFamily = staticCompositionLocalOf<FontFamily> { FontFamily.Default }
val LocalFontFeatureSettings = staticCompositionLocalOf<String?> { null }

/** A language of the page: its code and, where it has them, its own digits. */
class Language(@JvmField val code: String, private val digits: String?) {
    /** Replaces the ASCII digits of [text] by the language's digits. */
    fun localizeDigits(text: String): String =
        if (digits == null) text else text.map { if (it in '0'..'9') digits[it - '0'] else it }.joinToString("")
}

/** The languages the page cycles through (locale_index). */
object Languages {
    /**
     * locale_index is a position in this list, so the order matters. Arabic's ten-character digit
     * string is indexed by digit value, so '7' takes its eighth character.
     */
    @JvmField
    val entries: List<Language> = listOf(
        Language("en", null),
        Language("fr", null),
        Language("mg", null),
        Language("ar", "٠١٢٣٤٥٦٧٨٩"),
    )
}

/** The page's title. */
class EventHandler(@JvmField val label: String)
