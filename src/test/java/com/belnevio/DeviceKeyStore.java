/*
 * Registers a JCA provider named "AndroidKeyStore" that offers two services: a KeyStore and an AES
 * KeyGenerator. Both services share one static map from alias to secret key. Aes makes random key
 * bytes of the size set in a KeyGenParameterSpec and files them under that spec's alias. Store
 * reads, counts, lists and deletes those entries. Keys live only in process memory, and the map is
 * static, so keys made in one test are still there in later tests of the same process.
 */
package com.belnevio;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's key store ("AndroidKeyStore"), which Robolectric lacks: AES keys made
 * under an alias, kept in memory and read back by it.
 */
public final class DeviceKeyStore extends Provider {

    /**
     * Every Aes and Store instance shares this map. The concurrent map lets keys be made and read
     * on different threads without locking; a null alias throws NullPointerException.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private DeviceKeyStore() {
        // Because the provider has this name, KeyStore.getInstance("AndroidKeyStore") and
        // generators asked for under that provider resolve to the classes below.
        super("AndroidKeyStore", "1.0", "stand-in for the device key store");
        // These entries map a service type and algorithm to a class name, which the JCA creates by
        // reflection; so Store and Aes stay public with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Aes.class.getName());
    }

    static void install() {
        // Only the first call registers a provider; later calls keep the one already in place.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeyStore());
        }
    }

    public static final class Aes extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // The spec must be a KeyGenParameterSpec, or the cast throws ClassCastException; its
            // key size and alias are read when the key is made.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("the device key store makes keys from a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            // Asking for a bare key size is refused the same way, through the random-only form.
            engineInit(random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The spec gives the key size in bits, so 256 becomes a 32-byte key; engineInit with a
            // spec must come first, because spec is still null before it.
            byte[] bytes = new byte[spec.getKeySize() / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // put replaces any key already under this alias, so making a key again under the same
            // alias overwrites the old one.
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            // The protection parameter is ignored, and an unknown alias gives null rather than an
            // exception.
            SecretKey key = KEYS.get(alias);
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // This enumerates a live view of the concurrent map's keys, which keys added or
            // removed meanwhile may or may not show up in.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry here is a secret key, so being a key entry is the same as the alias
            // being present.
            return KEYS.containsKey(alias);
        }

        /**
         * There is nothing to load: the in-memory map is the store's whole content.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificates are ever held, so each certificate query answers null or false.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Entries can be made only through Aes, never put in directly.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            // The store has no form that can be written out.
            throw new UnsupportedOperationException();
        }
    }
}
