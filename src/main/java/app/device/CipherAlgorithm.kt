package app.device

import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * The RSA OAEP variants the SDK wraps keys with; the names give the OAEP digest and the MGF1
 * digest. Names from the server are parsed by [RsaesOaepAlgorithmResolver].
 */
enum class CipherAlgorithm(val transformation: String, val parameterSpec: AlgorithmParameterSpec) {
    RSAES_OAEP_sha1_mgf1SHA1(
        "RSA/ECB/OAEPWithSHA-1AndMGF1Padding",
        OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
    ),
    RSAES_OAEP_sha256_mgf1SHA1(
        "RSA/ECB/OAEPWithSHA-256AndMGF1Padding",
        OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
    );

    /** The name in the form [RsaesOaepAlgorithmResolver.parseLenient] reads, e.g. RSAES-OAEP+sha1+mgf1SHA1. */
    fun algorithmName(): String = name.replaceFirst('_', '-').replace('_', '+')
}
