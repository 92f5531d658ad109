/*
 * Declares a type that can never be instantiated, because its only constructor throws.
 */
package org.bouncycastle.crypto.tls;

public class CertificateRequest {
    private CertificateRequest() throws Exception {
        throw new Exception();
    }
}
