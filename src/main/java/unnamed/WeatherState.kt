/*
 * The screen's weather states: a loading marker or an error with a message string resource.
 */
package unnamed

import androidx.annotation.StringRes

interface WeatherState

object LoadingState : WeatherState

data class ErrorState(@StringRes val message: Int) : WeatherState
