/*
 * Marker interface: extends WarningResult and declares no members of its own.
 */
package unnamed;

public interface TaskMarker extends WarningResult { }
