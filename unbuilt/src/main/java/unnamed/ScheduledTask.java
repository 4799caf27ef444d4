/*
 * Background task whose runOnce does one of three jobs picked by kind: kind 0 pings a connection,
 * kind 1 sweeps a connection pool and evicts the connection idle longest when limits are passed,
 * and any other kind runs an Action once. Kinds 0 and 2 return -1; kind 1 returns 0 after an
 * eviction attempt or else a delay in System.nanoTime units.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ScheduledTask extends TaskBase {
    public final Object target;
    public final int kind;

    public ScheduledTask(String name, Object target, int kind) {
        super(name, true);
        this.kind = kind;
        this.target = target;
    }

    /**
     * The pool constructor fixes kind 1, the sweep job.
     */
    public ScheduledTask(Pool pool, String name) {
        super(name, true);
        this.kind = 1;
        this.target = pool;
    }

    @Override // unnamed.TaskBase
    public final long runOnce() {
        switch (this.kind) {
            case 0:
                Connection connection = (Connection) this.target;
                connection.getClass();
                try {
                    connection.writer.ping(2, 0, false);
                    return -1L;
                } catch (IOException e) {
                    // A failed ping is reported through connection.fail instead of being thrown.
                    connection.fail(2, 2, e);
                    return -1L;
                }
            case 1:
                Pool pool = (Pool) this.target;
                long now = System.nanoTime();
                long delay = -1L;
                Conn longestIdle = null;
                long longestIdleDuration = Long.MIN_VALUE;
                int idleCount = 0;
                int inUseCount = 0;
                for (Conn conn : (ConcurrentLinkedQueue<Conn>) pool.connections) {
                    conn.getClass();
                    synchronized (conn) {
                        // A positive idleDuration result counts the connection as in use; any
                        // other result counts it idle and measures the time since its idleAt.
                        if (pool.idleDuration(conn, now) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idleDuration = now - conn.idleAt;
                            if (idleDuration > longestIdleDuration) {
                                longestIdleDuration = idleDuration;
                                longestIdle = conn;
                            }
                        }
                    }
                }
                long idleTimeout = pool.idleTimeout;
                // No eviction while the longest idle time is under idleTimeout and at most 5
                // connections are idle; the wait is then the time left for the oldest idle one
                // (timeout 300, longest 100 gives 200), the full timeout when all are in use, or
                // -1 when the pool is empty.
                if (longestIdleDuration < idleTimeout && idleCount <= 5) {
                    if (idleCount > 0) {
                        delay = idleTimeout - longestIdleDuration;
                    } else if (inUseCount > 0) {
                        delay = idleTimeout;
                    }
                    return delay;
                }
                longestIdle.getClass();
                synchronized (longestIdle) {
                    // The connection is checked again under its lock: if it gained allocations or
                    // its idleAt changed since the scan, it is kept and 0 is returned.
                    if (!longestIdle.allocations.isEmpty()) {
                        return 0L;
                    }
                    if (longestIdle.idleAt + longestIdleDuration != now) {
                        return 0L;
                    }
                    longestIdle.noNewStreams = true;
                    ((ConcurrentLinkedQueue) pool.connections).remove(longestIdle);
                }
                Socket socket = longestIdle.socket;
                socket.getClass();
                Strings.closeQuietly(socket);
                // The cleanup listener is told once the last connection has been removed.
                if (((ConcurrentLinkedQueue) pool.connections).isEmpty()) {
                    ((Listener) pool.cleanupListener).onEmpty();
                }
                return 0L;
            default:
                ((Action) this.target).invoke();
                return -1L;
        }
    }
}
