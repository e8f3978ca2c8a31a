/*
 * Builds a suspend collector block that records the SDK level under os_api_level and the output of
 * JsonArrayLambda under permissions_list.
 */
package app.device

import android.os.Build

internal fun PermissionsCheck.scoreAttributes(): suspend AttributeCollector.() -> Unit = {

	collectAttribute("os_api_level") { Build.VERSION.SDK_INT }
	collectAttribute("permissions_list") { JsonArrayLambda(this@scoreAttributes)() }
}
