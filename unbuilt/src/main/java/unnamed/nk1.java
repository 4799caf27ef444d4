/*
 * Builds, once during class initialization, a map from class keys made by bo1.a to serializer
 * objects, covering String, the primitive types, their array types, Void and several other
 * classes. Six entries are added in their own try blocks that swallow NoClassDefFoundError and
 * ClassNotFoundException, so a class that cannot be loaded leaves out only its own entry. The
 * finished map is published as a through the builder's b().
 */
package unnamed;

public abstract class nk1 {
    public static final l21 a;

    static {
        l21 obj = new l21();
        obj.put(bo1.a(String.class), d42.a);
        // Primitive keys use the TYPE classes, e.g. Character.TYPE for char, while array keys use
        // the array classes such as char[].
        obj.put(bo1.a(Character.TYPE), CharSerializer.INSTANCE);
        obj.put(bo1.a(char[].class), kl.c);
        obj.put(bo1.a(Double.TYPE), w10.a);
        obj.put(bo1.a(double[].class), t10.c);
        obj.put(bo1.a(Float.TYPE), a90.a);
        obj.put(bo1.a(float[].class), z80.c);
        obj.put(bo1.a(Long.TYPE), h11.a);
        obj.put(bo1.a(long[].class), e11.c);
        obj.put(bo1.a(be2.class), fe2.a);
        obj.put(bo1.a(Integer.TYPE), fo0.a);
        obj.put(bo1.a(int[].class), un0.c);
        obj.put(bo1.a(wd2.class), ae2.a);
        obj.put(bo1.a(Short.TYPE), lz1.a);
        obj.put(bo1.a(short[].class), kz1.c);
        obj.put(bo1.a(ge2.class), ke2.a);
        obj.put(bo1.a(Byte.TYPE), si.a);
        obj.put(bo1.a(byte[].class), ri.c);
        obj.put(bo1.a(rd2.class), vd2.a);
        obj.put(bo1.a(Boolean.TYPE), gg.a);
        obj.put(bo1.a(boolean[].class), fg.c);
        obj.put(bo1.a(se2.class), te2.b);
        obj.put(bo1.a(Void.class), x81.a);
        try {
            // lets the catch clause name ClassNotFoundException
            if (false) {
                throw (ClassNotFoundException) null;
            }
            dm kClass = bo1.a(r30.class);
            int i = r30.i;
            obj.put(kClass, u30.a);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            // Same guard as the block above; a loading failure here drops only this one entry.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            obj.put(bo1.a(ce2.class), ee2.c);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            obj.put(bo1.a(xd2.class), zd2.c);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            obj.put(bo1.a(he2.class), je2.c);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            obj.put(bo1.a(sd2.class), ud2.c);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            obj.put(bo1.a(hg2.class), ig2.a);
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        // a is assigned last, after every put and every guarded block has run.
        a = obj.b();
    }
}
