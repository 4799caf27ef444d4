/*
 * Three modes; reordering them changes their ordinal() values, 0 to 2.
 */
package unnamed;

public enum LazyThreadMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
