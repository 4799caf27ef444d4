/*
 * Wraps one WeatherData as the success case of WeatherState. Equality, hashing and text all come
 * from that single data field, so two instances match exactly when their data match.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SuccessState implements WeatherState {
    @NonNull public final WeatherData data;

    public SuccessState(@NonNull WeatherData data) {
        this.data = data;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // The same reference returns true at once; otherwise only another SuccessState with equal
        // data matches.
        if (this != other) {
            if (other instanceof SuccessState) {
                SuccessState that = (SuccessState)other;
                if (this.data.equals(that.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = new StringBuilder("Success(data=");
        builder.append(this.data);
        builder.append(")");
        return builder.toString();
    }
}
