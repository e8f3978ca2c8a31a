package app.device

import com.belnevio.InMobileVersionInfo
import kotlin.comparisons.compareValues

/**
 * Returns zero for equal ids, including when both are null.
 */
class ModuleIdComparator<T> : Comparator<InMobileVersionInfo> {
    /**
     * Orders by module id; a `null` id is considered "less" than a non-null one.
     */
    override fun compare(a: InMobileVersionInfo, b: InMobileVersionInfo): Int =
        compareValues(a.moduleId, b.moduleId)
}
