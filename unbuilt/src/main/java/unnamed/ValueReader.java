/*
 * Reads typed values one at a time. The descriptor-based methods give nested readers, messages or
 * enum ordinals, and readObject hands off to a deserializer.
 */
package unnamed;

public interface ValueReader {
    boolean readBoolean();

    byte readByte();

    short readShort();

    int readPackedInt();

    long readLong();

    float readFloat();

    double readDouble();

    String readString();

    char readChar();

    ValueReader readNested(lx1 descriptor);

    mr readMessage(lx1 descriptor);

    int readEnumOrdinal(lx1 descriptor);

    boolean readNullable();

    Object readObject(js0 deserializer);
}
