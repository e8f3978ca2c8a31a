/*
 * Checks one system feature against a PackageManager and reports a violation only when that
 * feature is absent.
 */
package app.device

import android.content.pm.PackageManager

data class FeatureCheck(
    private val feature: String,
) : AbstractNamedValue() {
    override val name: String = "System feature present: $feature"

    /**
     * Null means the feature is present.
     */
    fun check(packageManager: PackageManager): ConstraintViolation2? =
        if (packageManager.hasSystemFeature(feature)) null
        else ConstraintViolation2(ConsentType.ANDROID_FEATURE_MISSING, this, name)

    override fun toString(): String = name
}
