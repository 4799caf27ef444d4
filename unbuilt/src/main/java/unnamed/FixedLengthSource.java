/*
 * Reads at most a fixed number of bytes through the superclass's C and counts bytesRemaining down
 * to zero. If the stream ends before the count is used up, the code calls connection.b.k(), calls
 * b(), and throws ProtocolException. close calls dg2.t with this source and 100 when bytes are
 * still unread, and falls back to connection.b.k() and b() if that returns false.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource extends qj0 {
    public final wj0 connection;
    public long bytesRemaining;

    public FixedLengthSource(wj0 connection, long length) {
        super(connection);
        this.connection = connection;
        this.bytesRemaining = length;
        // A zero length can never reach the countdown in C, so b() is called here at once.
        if (length == 0) {
            b();
        }
    }

    public final long C(uh sink, long byteCount) {
        sink.getClass();
        // After close has set g, reads go through t.p("closed") and return 0.
        if (g) {
            t.p("closed");
            return 0;
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        // Each request is capped at the smaller of the remaining count and 8192. With 20000
        // remaining, successive reads ask for at most 8192, 8192 and then 3616.
        long read = super.C(sink, Math.min(remaining, 8192L));
        if (read != -1) {
            long left = this.bytesRemaining - read;
            this.bytesRemaining = left;
            if (left == 0) {
                b();
            }
            return read;
        }
        // A return of -1 while bytes are still expected means the body is shorter than the
        // declared length.
        this.connection.b.k();
        ProtocolException protocolException = new ProtocolException("unexpected end of stream");
        b();
        // sneakyThrow never returns. The throw keyword lets the compiler see that this path ends.
        throw sneakyThrow(protocolException);
    }

    public final void close() {
        if (!g) {
            // Nothing is discarded when the body was fully consumed.
            if (this.bytesRemaining != 0) {
                boolean discarded = false;
                byte[] bytes = dg2.a;
                TimeUnit.MILLISECONDS.getClass();
                try {
                    // dg2.t may throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    discarded = dg2.t(this, 100);
                } catch (IOException unused) {
                }
                if (!discarded) {
                    this.connection.b.k();
                    b();
                }
            }
            // g is set even when discarding failed, so a second close does nothing.
            this.g = true;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the checked exception propagates unchanged
        // without a throws clause.
        throw (T) thrown;
    }
}
