/*
 * Describes an inclusive band of Android API levels with either bound optional. The label is built
 * once at construction and serves as both name and toString. toCondition compares
 * Build.VERSION.SDK_INT with the bounds and returns a violation only when the device falls outside
 * them.
 */
package app.device

import android.os.Build

class ApiRange(
    private val minApi: Int?,
    private val maxApi: Int?,
) : AbstractNamedValue() {
    private val description: String =
        when {
            // The range is inclusive, so bounds 21 and 28 give "OS API 21..28".
            minApi != null && maxApi != null -> "OS API ${(minApi..maxApi)}"
            minApi != null -> "OS API >=$minApi"
            maxApi != null -> "OS API <=$maxApi"
            else -> error("Min or max API must be specified")
        }

    fun toCondition(): ConstraintViolation2? {
        val belowMinApi = minApi != null && Build.VERSION.SDK_INT < minApi
        // With maxApi 28 on an SDK 30 device this is true, so a violation is returned.
        val exceedsMaxApi = maxApi != null && Build.VERSION.SDK_INT > maxApi
        if (belowMinApi || exceedsMaxApi) {
            return ConstraintViolation2(ConsentType.ANDROID_API_LEVEL, this, name)
        }
        return null
    }

    override val name: String
        get() = description

    fun withBounds(
        minApi: Int? = this.minApi,
        maxApi: Int? = this.maxApi,
    ) = ApiRange(minApi, maxApi)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiRange) return false
        return minApi == other.minApi && maxApi == other.maxApi
    }

    override fun hashCode(): Int {
        var result = minApi?.hashCode() ?: 0
        result = 31 * result + (maxApi?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = description
}
