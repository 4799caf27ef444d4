/*
 * Picks the first TLS connection spec that the given SSL socket can use and applies that spec's
 * cipher suites and TLS versions to the socket. The search starts at a cursor into an ordered
 * list. Each successful call moves the cursor past the chosen spec, so repeated calls on the same
 * selector walk down the list. Each call also records whether a compatible spec remains after the
 * one chosen. When the isFallback flag is set and the socket supports TLS_FALLBACK_SCSV, that
 * suite is appended to the enabled ciphers.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {
    public final List connectionSpecs;
    /**
     * Index of the first spec the next call will try; it starts at 0 and only grows.
     */
    public int nextModeIndex;
    /**
     * Each successful selectConnectionSpec call sets this to whether some spec after the chosen
     * one is also compatible with that socket.
     */
    public boolean hasFallbackCandidate;
    /**
     * Only read in this class: it appears in the failure message and decides whether the fallback
     * suite is appended.
     */
    public boolean isFallback;

    public ConnectionSpecSelector(List connectionSpecs) {
        connectionSpecs.getClass();
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Returns the chosen spec itself, not the narrowed copy applied to the socket. Example with
     * specs [A, B, C] where only B and C are compatible: the first call returns B, sets
     * nextModeIndex to 2 and hasFallbackCandidate to true. A second call returns C with
     * hasFallbackCandidate false. A third throws UnknownServiceException.
     */
    public final TlsConnectionSpec selectConnectionSpec(SSLSocket sslSocket) throws UnknownServiceException {
        List list = this.connectionSpecs;
        int index = this.nextModeIndex;
        TlsConnectionSpec spec = null;
        int count = list.size();
        while (index < count) {
            int nextIndex = index + 1;
            TlsConnectionSpec candidate = (TlsConnectionSpec) list.get(index);
            if (candidate.isCompatible(sslSocket)) {
                this.nextModeIndex = nextIndex;
                spec = candidate;
                break;
            }
            index = nextIndex;
        }
        if (spec == null) {
            boolean fallback = this.isFallback;
            String modes = String.valueOf(this.connectionSpecs);
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            enabledProtocols.getClass();
            String protocols = Arrays.toString(enabledProtocols);
            protocols.getClass();
            StringBuilder sb = new StringBuilder("Unable to find acceptable protocols. isFallback=");
            sb.append(fallback);
            sb.append(", modes=");
            sb.append(modes);
            sb.append(", supported protocols=");
            sb.append(protocols);
            throw new UnknownServiceException(sb.toString());
        }
        // Remember whether a later spec could still be tried as a fallback.
        boolean hasCandidate = false;
        int remaining = list.size();
        // The scan starts from the already advanced cursor, so the chosen spec itself is not
        // counted.
        for (int later = this.nextModeIndex; later < remaining; later++) {
            if (((TlsConnectionSpec) list.get(later)).isCompatible(sslSocket)) {
                hasCandidate = true;
                break;
            }
        }
        this.hasFallbackCandidate = hasCandidate;
        boolean fallback = this.isFallback;
        // A null list on the spec means no restriction, so the socket's enabled suites are kept as
        // they are; otherwise they are narrowed with HttpUtil.intersect.
        String[] cipherSuites = spec.cipherSuites != null ? HttpUtil.intersect(sslSocket.getEnabledCipherSuites(), spec.cipherSuites, CipherSuiteNames.ORDER_BY_NAME) : sslSocket.getEnabledCipherSuites();
        String[] tlsVersions = spec.tlsVersions != null ? HttpUtil.intersect(sslSocket.getEnabledProtocols(), spec.tlsVersions, Comparators.NATURAL_ORDER) : sslSocket.getEnabledProtocols();
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        supportedCipherSuites.getClass();
        CipherSuiteComparator comparator = CipherSuiteNames.ORDER_BY_NAME;
        byte[] emptyBytes = HttpUtil.EMPTY_BYTE_ARRAY;
        int length = supportedCipherSuites.length;
        int scsvIndex = 0;
        // Linear search for TLS_FALLBACK_SCSV among the supported suites, leaving -1 when it is
        // absent.
        while (true) {
            if (scsvIndex >= length) {
                scsvIndex = -1;
                break;
            } else if (comparator.compare(supportedCipherSuites[scsvIndex], "TLS_FALLBACK_SCSV") == 0) {
                break;
            } else {
                scsvIndex++;
            }
        }
        // The suite is added at the end, only on a fallback attempt and only when the socket
        // supports it.
        if (fallback && scsvIndex != -1) {
            cipherSuites.getClass();
            String scsv = supportedCipherSuites[scsvIndex];
            scsv.getClass();
            cipherSuites = Arrays.copyOf(cipherSuites, cipherSuites.length + 1);
            cipherSuites[cipherSuites.length - 1] = scsv;
        }
        TlsConnectionSpecBuilder builder = new TlsConnectionSpecBuilder(0);
        builder.isTls = spec.isTls;
        builder.cipherSuites = spec.cipherSuites;
        builder.tlsVersions = spec.tlsVersions;
        builder.supportsTlsExtensions = spec.supportsTlsExtensions;
        cipherSuites.getClass();
        builder.withCipherSuites(Arrays.copyOf(cipherSuites, cipherSuites.length));
        tlsVersions.getClass();
        builder.withTlsVersions(Arrays.copyOf(tlsVersions, tlsVersions.length));
        TlsConnectionSpec applied = builder.build();
        if (applied.tlsVersionList() != null) {
            sslSocket.setEnabledProtocols(applied.tlsVersions);
        }
        if (applied.cipherSuiteList() != null) {
            sslSocket.setEnabledCipherSuites(applied.cipherSuites);
        }
        return spec;
    }
}
