/*
 * Hash key pairing a Method with a type id; equality and hash use only the id and the method name,
 * so overloads sharing a name count as equal.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int typeId;
    public final Method method;

    public MethodKey(Method method, int typeId) {
        this.typeId = typeId;
        this.method = method;
        // setAccessible runs in the constructor, so building a key changes the Method object's
        // accessibility.
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MethodKey) && this.typeId == ((MethodKey) obj).typeId && this.method.getName().equals(((MethodKey) obj).method.getName());
    }

    @Override
    public final int hashCode() {
        return this.method.getName().hashCode() + (this.typeId * 31);
    }
}
