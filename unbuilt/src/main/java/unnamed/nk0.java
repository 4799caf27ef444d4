/*
 * Read side of a pk0 stream. Incoming bytes sit in buffer i, and C moves up to 8192 bytes per call
 * into the caller's buffer, waiting on the stream's monitor while nothing is buffered, g is false
 * and no error is recorded. Each pass runs between k.h() and k.k() on the stream's za2, which a()
 * also returns. Consumed bytes accumulate in stream.c and are reported through stream.b.v once
 * enough are unacknowledged. close sets j, discards the buffered bytes, wakes any waiting reader
 * and reports the discarded count.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class nk0 implements m22 {
    /**
     * Set by close; any later C call throws stream closed.
     */
    public boolean j;
    public final pk0 k;
    public final long f;
    /**
     * When true, an empty buffer returns -1 at once instead of waiting, and a recorded error code
     * is ignored.
     */
    public boolean g;
    public final uh h;
    public final uh i;

    public nk0(pk0 k, long f, boolean g) {
        this.k = k;
        this.f = f;
        this.g = g;
        this.h = new uh();
        this.i = new uh();
    }

    @Override
    public final long C(uh buffer, long byteCount) {
        try {
            buffer.getClass();
            while (true) {
                pk0 stream = this.k;
                IOException iOException;
                boolean waited = false;
                long read;
                // The whole pass, including the wait, holds the stream's monitor, so wait()
                // releases it and a notifyAll on the same object, as in close, wakes the reader.
                synchronized (stream) {
                    stream.k.h();
                    try {
                        int errorCode;
                        synchronized (stream) {
                            errorCode = stream.m;
                        }
                        iOException = null;
                        // The error comes from stream.n when present; otherwise the code itself is
                        // wrapped in a v32.
                        if (errorCode != 0 && !this.g) {
                            iOException = stream.n;
                            if (iOException == null) {
                                int code;
                                synchronized (stream) {
                                    code = stream.m;
                                }
                                if (code == 0) {
                                    throw null;
                                }
                                iOException = new v32(code);
                            }
                        }
                        // This check follows the error lookup but throws first, so a closed source
                        // reports stream closed even when an error is pending.
                        if (this.j) {
                            throw new IOException("stream closed");
                        }
                        uh readBuffer = this.i;
                        long size = readBuffer.g;
                        if (size > 0L) {
                            // At most 8192 bytes move per call, e.g. with 20000 bytes buffered one
                            // call returns 8192.
                            read = readBuffer.C(buffer, Math.min(8192L, size));
                            long total = stream.c + read;
                            stream.c = total;
                            long unacknowledged = total - stream.d;
                            // For example, if a() returns 65536, a report is sent once c - d
                            // reaches 32768, and d then catches up to c so the count starts again
                            // from zero; no report is sent while an error is pending.
                            if (iOException == null && unacknowledged >= stream.b.u.a() / 2) {
                                stream.b.v(stream.a, unacknowledged);
                                stream.d = stream.c;
                            }
                        } else {
                            // Waits only when more data may still arrive; after waking, the loop
                            // starts over and checks the error and the closed flag again.
                            if (!this.g && iOException == null) {
                                try {
                                    stream.wait();
                                    waited = true;
                                } catch (InterruptedException e) {
                                    // Restores the thread's interrupt flag before signalling the
                                    // interruption as an InterruptedIOException.
                                    Thread.currentThread().interrupt();
                                    throw new InterruptedIOException();
                                }
                            }
                            read = -1L;
                        }
                    } finally {
                        // Runs even when the pass throws, pairing with h() above.
                        stream.k.k();
                    }
                }
                if (waited) {
                    continue;
                }
                // Buffered bytes take priority over an error, which surfaces only once the buffer
                // is empty.
                if (read != -1L) {
                    return read;
                }
                if (iOException != null) {
                    throw iOException;
                }
                return -1L;
            }
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves C as it is, without wrapping.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final za2 a() {
        return this.k.k;
    }

    @Override
    public final void close() {
        pk0 stream = this.k;
        long size;
        synchronized (stream) {
            // Clearing the buffer under the lock means a reader woken by notifyAll finds j set and
            // throws.
            this.j = true;
            uh readBuffer = this.i;
            size = readBuffer.g;
            readBuffer.h();
            stream.notifyAll();
        }
        // The discarded byte count goes to stream.b.n outside the lock; nothing is sent when the
        // buffer was already empty.
        if (size > 0L) {
            byte[] empty = dg2.a;
            this.k.b.n(size);
        }
        // Called on every close, after the buffer is handled.
        this.k.a();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
