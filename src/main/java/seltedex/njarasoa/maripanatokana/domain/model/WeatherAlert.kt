package seltedex.njarasoa.maripanatokana.domain.model

import kotlinx.serialization.Serializable

/**
 * Une alerte météo.
 *
 * @property level       Niveau de gravité.
 * @property titleKey    Clé de traduction pour le titre.
 * @property descKey     Clé de traduction pour la description.
 * @property source      Origine de l'alerte ("derived" par défaut).
 * @property time        Horodatage (optionnel).
 * @property headline    Texte original (optionnel).
 * @property link        Lien (optionnel).
 */
@Serializable
data class WeatherAlert(
    val level: AlertLevel,
    val titleKey: String,
    val descKey: String,
    val source: String = "derived",
    val time: Long? = null,
    val headline: String? = null,
    val link: String? = null
)
