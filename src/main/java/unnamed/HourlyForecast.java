package unnamed;

/**
 * Immutable hourly record. equals and hashCode both cover all eight fields and must stay in step.
 */
public final class HourlyForecast {
    public final long time;
    public final double temperature;
    public final int weatherCode;
    public final int precipProbability;
    public final double windSpeed;
    public final int windDirection;
    public final double pressure;
    public final double precipitation;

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
        // Double.hashCode. Temperature goes through MathUtils.isEqual instead.
        return this.time == hourlyForecast.time && MathUtils.isEqual(this.temperature, hourlyForecast.temperature) && this.weatherCode == hourlyForecast.weatherCode && this.precipProbability == hourlyForecast.precipProbability && Double.compare(this.windSpeed, hourlyForecast.windSpeed) == 0 && this.windDirection == hourlyForecast.windDirection && Double.compare(this.pressure, hourlyForecast.pressure) == 0 && Double.compare(this.precipitation, hourlyForecast.precipitation) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in declaration order: time, temperature, weather
        // code, precipitation probability, wind speed, direction, pressure, precipitation.
        int hash = HashCombiner.combineDouble(this.temperature, Long.hashCode(this.time) * 31, 31);
        return Double.hashCode(this.precipitation) + HashCombiner.combineDouble(this.pressure, Hashing.combine(this.windDirection, HashCombiner.combineDouble(this.windSpeed, Hashing.combine(this.precipProbability, Hashing.combine(this.weatherCode, hash, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String temperatureText = MathUtils.temperatureToString(this.temperature);
        String windSpeedText = Formatter.windSpeedToString(this.windSpeed);
        // Pressure is printed raw inside a hPa wrapper, while temperature, wind speed and
        // precipitation go through their formatters.
        String pressureText = "Pressure(hPa=" + this.pressure + ")";
        String precipitationText = PrecipFormat.precipitationToString(this.precipitation);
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
        Hashing.appendParts(sb, ", pressure=", pressureText, ", precipitation=", precipitationText);
        return sb.append(")").toString();
    }
}
