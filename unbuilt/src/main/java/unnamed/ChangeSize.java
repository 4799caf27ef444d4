/*
 * A value holder for an alignment, a size function and an animation spec. clip is always true: it
 * is not stored, but it appears in hashCode and toString.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ChangeSize {
    public final wf alignment;
    public final Function1 size;
    public final v22 animationSpec;

    public ChangeSize(wf wfVar, Function1 size, v22 animationSpec) {
        this.alignment = wfVar;
        this.size = size;
        this.animationSpec = animationSpec;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeSize)) {
            return false;
        }
        ChangeSize changeSize = (ChangeSize) obj;
        // All three fields are dereferenced here and in hashCode, so they must be non-null.
        return this.alignment.equals(changeSize.alignment) && this.size.equals(changeSize.size) && this.animationSpec.equals(changeSize.animationSpec);
    }

    public final int hashCode() {
        // Folds alignment, size and animationSpec with a multiplier of 31. It then adds
        // Boolean.hashCode(true), which is 1231, for the constant clip.
        return Boolean.hashCode(true) + ((this.animationSpec.hashCode() + ((this.size.hashCode() + (this.alignment.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "ChangeSize(alignment=" + this.alignment + ", size=" + this.size + ", animationSpec=" + this.animationSpec + ", clip=true)";
    }
}
