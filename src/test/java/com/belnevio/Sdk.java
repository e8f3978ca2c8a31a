/*
 * Returns a config builder with new server key data on each call: two fresh 2048-bit RSA pairs,
 * one for signing and one for encryption. The signing private key signs the two Base64 public keys
 * joined together. Callers add accountID and build; without it, build refuses.
 */
package com.belnevio;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

/**
 * What the SDK's tests share: a configuration whose server keys are made here, so the SDK's own
 * trusted key has not signed them.
 */
final class Sdk {

    private Sdk() {
    }

    static MMEWrapperConfiguration.Builder config() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // New keys are made each time this is called, so two configs never share server keys.
        generator.initialize(2048);
        KeyPair signing = generator.generateKeyPair();
        KeyPair encryption = generator.generateKeyPair();
        Base64.Encoder base64 = Base64.getEncoder();
        String signingKey = base64.encodeToString(signing.getPublic().getEncoded());
        String encryptionKey = base64.encodeToString(encryption.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(signing.getPrivate());
        // The signed bytes are the signing key's Base64 text followed by the encryption key's.
        signer.update((signingKey + encryptionKey).getBytes());
        return new MMEWrapperConfiguration.Builder()
                .serverKeyData(new MMEWrapperConfiguration.ServerKeyData(encryptionKey, "RSA", null,
                        base64.encodeToString(signer.sign()), "SHA256withRSA", signingKey, "RSA"))
                .registrationURL("http://localhost:9/register")
                .logURL("http://localhost:9/log");
    }
}
