/*
 * Serializes one char through the Encoder and reads one back from the Decoder, boxing it as a
 * Character and reporting a shared kotlin.Char descriptor.
 */
package unnamed;

public final class CharSerializer implements KSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final mk1 descriptor = new mk1("kotlin.Char", kk1.d);

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        encoder.p(((Character) obj).charValue());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return Character.valueOf(decoder.i());
    }
}
