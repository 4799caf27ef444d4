/*
 * Value key pairing a theme with a resource id. equals compares the themes through cp0.u and the
 * ids directly, so equal keys hash alike.
 */
package unnamed;

import android.content.res.Resources;

public final class ThemeKey {

    public final Resources.Theme theme;
    public final int resId;

    public ThemeKey(Resources.Theme theme, int resId) {
        this.theme = theme;
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThemeKey)) return false;
        ThemeKey key = (ThemeKey) o;
        return cp0.u(theme, key.theme) && resId == key.resId;
    }

    @Override
    public final int hashCode() {
        // A null theme throws NullPointerException here. Example: a theme hash of 7 and an id of 5
        // give 31*7+5 = 222.
        int result = theme.hashCode();
        result = 31 * result + Integer.hashCode(resId);
        return result;
    }

    @Override
    public final String toString() {
        return "Key(theme=" + theme + ", id=" + resId + ')';
    }
}
