package app.device

import kotlinx.serialization.Serializable

@Serializable(with = DataSerializer::class)
data class PackageList(val packages: List<AndroidMessageDigest>) {
    /**
     * Prints the label Data rather than the class name PackageList.
     */
    override fun toString() = "Data(packages=$packages)"
}
