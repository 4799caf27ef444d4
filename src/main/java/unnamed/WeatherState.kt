package unnamed

import androidx.annotation.StringRes

// --- WEATHER STATE ---
interface WeatherState

object LoadingState : WeatherState

data class ErrorState(@StringRes val message: Int) : WeatherState
