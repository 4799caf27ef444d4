/*
 * Subclasses implement compute over an fu1 input; memoizedHashCode starts at 0.
 */
package unnamed;

public abstract class SerializableMessage {
    protected int memoizedHashCode;

    public abstract int compute(fu1 input);
}
