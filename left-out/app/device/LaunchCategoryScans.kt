/*
 * Fans out malware category scans: it asks the assigner for a map of keys to categories, then
 * starts one ApkScanLambda per entry in the supplied scope, all sharing one callback, mutex and
 * full category list.
 */
package app.device

import com.belnevio.MalwareCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class LaunchCategoryScans(
    private val provider: AppCategoryAssigner,
    private val callback: Callback,
    private val mutex: Mutex,
    private val categories: List<MalwareCategory>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val assignments: Map<String, List<MalwareCategory>> = provider.assignCategories()
        // One scan coroutine per assigned key
        for ((key, value) in assignments) {
            // launch returns at once, so invoke can finish before any scan does, and an empty map
            // starts no coroutines.
            scope.launch(
                block = ApkScanLambda(callback, key, value, mutex, categories)
            )
        }
    }
}
