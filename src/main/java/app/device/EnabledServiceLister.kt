/*
 * Reports the enabled accessibility services as a JSON array of short names, read through the
 * accessibility system service of the application context.
 */
package app.device

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray

class EnabledServiceLister(
    private val appContext: Context
) {

    /**
     * Names of the enabled accessibility services, without their package prefix.
     */
    suspend fun list() = buildJsonArray {
        // FEEDBACK_ALL_MASK asks for enabled services of every feedback type, not just one kind.
        appContext
            .getSystemService(Context.ACCESSIBILITY_SERVICE)
            .let { it as AccessibilityManager }
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .map {
                val packageName = it.resolveInfo.serviceInfo.packageName
                // Every occurrence of the package name and every slash is removed, not only the
                // prefix. Example: id com.x.app/.MyService with package com.x.app becomes
                // /.MyService, then .MyService, then MyService.
                it.id
                    .replace(packageName, "")  // remove package name
                    .replace("/", "")          // remove slash
                    .trimStart('.')            // remove leading dot
            }.forEach { name ->
                add(name)
            }
    }

}
