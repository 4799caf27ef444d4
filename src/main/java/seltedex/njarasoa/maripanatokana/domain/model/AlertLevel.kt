package seltedex.njarasoa.maripanatokana.domain.model

import kotlinx.serialization.Serializable

/** Severity of a [WeatherAlert], in ascending order. */
@Serializable
enum class AlertLevel { WATCH, WARNING, EMERGENCY }
