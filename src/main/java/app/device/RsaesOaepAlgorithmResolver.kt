/*
 * Maps algorithm names to CipherAlgorithm values under two rule sets. Both map null to the
 * SHA-1/MGF1-SHA1 variant and throw InMobileFailedException for names they do not list.
 */
package app.device

import com.belnevio.InMobileFailedException

object RsaesOaepAlgorithmResolver {
    @Throws(InMobileFailedException::class)
    fun parseLenient(algorithm: String?): CipherAlgorithm {
        if (algorithm != null) {
            // Accepts bare "RSAES-OAEP" as SHA-1 and full names that spell out mgf1SHA1, so
            // "RSAES-OAEP+sha256" throws here.
            when (algorithm) {
                "RSAES-OAEP+sha256+mgf1SHA1" -> return CipherAlgorithm.RSAES_OAEP_sha256_mgf1SHA1
                "RSAES-OAEP" -> return CipherAlgorithm.RSAES_OAEP_sha1_mgf1SHA1
                "RSAES-OAEP+sha1+mgf1SHA1" -> return CipherAlgorithm.RSAES_OAEP_sha1_mgf1SHA1
            }

            throw InMobileFailedException("Unsupported algorithm: " + algorithm)
        } else {
            return CipherAlgorithm.RSAES_OAEP_sha1_mgf1SHA1
        }
    }

    @Throws(InMobileFailedException::class)
    fun parseStrict(algorithm: String?): CipherAlgorithm {
        // Accepts only the short names: null or "RSAES-OAEP+sha1" give SHA-1 and
        // "RSAES-OAEP+sha256" gives SHA-256, so bare "RSAES-OAEP" throws here.
        if (algorithm != null && algorithm != "RSAES-OAEP+sha1") {
            if (algorithm == "RSAES-OAEP+sha256") {
                return CipherAlgorithm.RSAES_OAEP_sha256_mgf1SHA1
            } else {
                throw InMobileFailedException("Unsupported algorithm: " + algorithm)
            }
        } else {
            return CipherAlgorithm.RSAES_OAEP_sha1_mgf1SHA1
        }
    }
}
