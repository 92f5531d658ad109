/*
 * Declares a certificate type that cannot be instantiated; getEncoded always returns null.
 */
package org.bouncycastle.asn1.x509;

public class Certificate {
    private Certificate() throws Exception {
        throw new Exception();
    }

    public byte[] getEncoded() {
        return null;
    }
}
