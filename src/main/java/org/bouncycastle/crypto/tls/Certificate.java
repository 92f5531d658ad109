/*
 * Declares a type no caller can construct, because its only constructor always throws.
 */
package org.bouncycastle.crypto.tls;

public class Certificate {
    private Certificate() throws Exception {
        throw new Exception();
    }

    /**
     * Always null, never an empty array.
     */
    public org.bouncycastle.asn1.x509.Certificate[] getCertificateList() {
        return null;
    }
}
