/*
 * Immutable value holding one hour's forecast readings: time, temperature, weather code,
 * precipitation probability, wind speed and direction, pressure and precipitation amount. The
 * constructor stores each argument unchanged. equals and hashCode both cover all eight fields, so
 * instances can serve as map keys or set members. toString prints every field, with pressure
 * nested inside its own Pressure(hPa=...) wrapper.
 */
package unnamed;

import java.util.Objects;

public final class HourlyForecast {
    public final long time;
    public final double temperature;
    public final int weatherCode;
    public final int precipProbability;
    public final double windSpeed;
    public final int windDirection;
    public final double pressure;
    public final double precipitation;

    /**
     * No range or sanity checks are made; NaN, negative or out-of-range values are stored exactly
     * as given.
     */
    public HourlyForecast(long time, double temperature, int weatherCode, int precipProbability, double windSpeed, int windDirection, double pressure, double precipitation) {
        this.time = time;
        this.temperature = temperature;
        this.weatherCode = weatherCode;
        this.precipProbability = precipProbability;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.pressure = pressure;
        this.precipitation = precipitation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HourlyForecast)) {
            return false;
        }
        HourlyForecast hourlyForecast = (HourlyForecast) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Double.hashCode; temperature too.
        return this.time == hourlyForecast.time && Double.compare(this.temperature, hourlyForecast.temperature) == 0 && this.weatherCode == hourlyForecast.weatherCode && this.precipProbability == hourlyForecast.precipProbability && Double.compare(this.windSpeed, hourlyForecast.windSpeed) == 0 && this.windDirection == hourlyForecast.windDirection && Double.compare(this.pressure, hourlyForecast.pressure) == 0 && Double.compare(this.precipitation, hourlyForecast.precipitation) == 0;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes each field and uses Double.hashCode for the doubles, which agrees
        // with the Double.compare checks in equals, so equal instances always hash equally.
        return Objects.hash(this.time, this.temperature, this.weatherCode, this.precipProbability, this.windSpeed, this.windDirection, this.pressure, this.precipitation);
    }

    @Override
    public final String toString() {
        String temperatureText = String.valueOf(this.temperature);
        String windSpeedText = String.valueOf(this.windSpeed);
        // Pressure is wrapped rather than printed bare, so a pressure of 1013.5 appears as
        // pressure=Pressure(hPa=1013.5) in the output.
        String pressureText = "Pressure(hPa=" + this.pressure + ")";
        String precipitationText = String.valueOf(this.precipitation);
        StringBuilder sb = new StringBuilder("HourlyForecast(time=");
        sb.append(this.time);
        sb.append(", temperature=");
        sb.append(temperatureText);
        sb.append(", weatherCode=");
        sb.append(this.weatherCode);
        sb.append(", precipProbability=");
        sb.append(this.precipProbability);
        sb.append(", windSpeed=");
        sb.append(windSpeedText);
        sb.append(", windDirection=");
        sb.append(this.windDirection);
        sb.append(", pressure=").append(pressureText).append(", precipitation=").append(precipitationText);
        // The closing parenthesis balances the HourlyForecast( prefix the builder was started
        // with.
        return sb.append(")").toString();
    }
}
