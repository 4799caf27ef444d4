/*
 * Immutable window settings: an int built from the focusable, security and clipping choices, an
 * inherit-security flag, and three booleans that are always true; equals and hashCode cover all
 * five fields.
 */
package unnamed;

public final class WindowFlags {
    public final int flags;
    public final boolean inheritSecurity;
    public final boolean visible;
    public final boolean interactive;
    public final boolean active;

    public WindowFlags(boolean focusable, SecurityMode securityMode, boolean clippingEnabled) {
        Defaults defaults = DefaultsHolder.DEFAULT;
        // Base 262144; non-focusable adds 8, giving 262152.
        int flags = !focusable ? 262152 : 262144;
        if (securityMode == SecurityMode.SecureOn) {
            // Only SecureOn adds 8192; Inherit sets inheritSecurity instead, and other modes add
            // neither.
            flags |= 8192;
        }
        this.inheritSecurity = securityMode == SecurityMode.Inherit;
        // Clipping off adds 512, so non-focusable, SecureOn and no clipping give 270856.
        int windowFlags = !clippingEnabled ? flags | 512 : flags;
        this.flags = windowFlags;
        this.visible = true;
        this.interactive = true;
        this.active = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WindowFlags) && this.flags == ((WindowFlags) obj).flags && this.inheritSecurity == ((WindowFlags) obj).inheritSecurity && this.visible == ((WindowFlags) obj).visible && this.interactive == ((WindowFlags) obj).interactive && this.active == ((WindowFlags) obj).active;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false) + HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(this.flags * 31, 31, this.inheritSecurity), 31, this.visible), 31, this.interactive), 31, this.active);
    }
}
