package app.device

import kotlinx.serialization.Serializable

@Serializable(with = DataSerializer::class)
data class PackageList2(val packages: List<AndroidMessageDigest>) {
    /**
     * Prints the label Data rather than the class name PackageList2.
     */
    override fun toString() = "Data(packages=$packages)"
}
