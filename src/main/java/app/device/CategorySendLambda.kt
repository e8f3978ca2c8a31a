/*
 * Wraps one category scan in a suspend call and returns the scanner's Boolean answer for the
 * stored tag.
 */
package app.device

import com.belnevio.MalwareCategory
import kotlinx.coroutines.CoroutineScope

// Captures repository, tag, and category as fields.
internal class CategorySendLambda(
    private val repository: MalwareScanner,
    private val tag: String,
    private val category: MalwareCategory
) {
    /**
     * Passes the stored tag and category to scanByPackage and returns its result unchanged.
     */
    suspend fun invoke(scope: CoroutineScope): Boolean {
        return repository.scanByPackage(tag, category)
    }
}
