/*
 * Maps weather condition strings to integer codes through a single extension function on String.
 */
package unnamed

abstract class ComposeUtils2 {
    companion object {
        /**
         * Any unlisted string returns 0, the same code as both clear conditions.
         */
        @JvmStatic
        fun String.weatherCodeFor(): Int = when (this) {
            "clear-day", "clear-night" -> 0
            "partly-cloudy-day", "partly-cloudy-night" -> 2
            "cloudy" -> 3
            "fog" -> 45
            "rain" -> 63
            "snow" -> 73
            "sleet" -> 77
            else -> 0
        }
    }
}
