/*
 * Builds ColorBoxConstants results from permissions, throwables, messages, values, constraints and
 * disclosures, giving each source its own wrapper type.
 */
package app.device

import com.belnevio.InMobileException
import com.belnevio.MMEConstants

object ResultFactory {
    fun ofPermission(permission: String): ColorBoxConstants = PermissionDenial(permission)

    /**
     * InMobileException keeps its type inside ExceptionWrapper. Any other throwable is flattened
     * to "class name: message". For example, IllegalStateException("bad") gives
     * "IllegalStateException: bad", and a null message gives "IllegalStateException: null".
     */
    fun ofThrowable(throwable: Throwable): ColorBoxConstants = when (throwable) {
        is InMobileException -> ExceptionWrapper(throwable)
        else -> {
            Message("${throwable::class.simpleName}: ${throwable.message}")
        }
    }

    fun ofMessage(message: String): ColorBoxConstants = Message(message)

    fun ofValue(value: Any?): ColorBoxConstants = CollectedValue(value)

    fun ofConstraint(constraint: AbstractNamedValue): ColorBoxConstants = ConstraintViolation(constraint)

    fun ofDisclosure(disclosure: MMEConstants.DISCLOSURES): ColorBoxConstants = DisclosureRequirement(disclosure)

    /**
     * getDefault and getEmpty hand back fixed markers instead of building new wrappers.
     */
    fun getDefault(): ColorBoxConstants { return NotApplicableValue }
    fun getEmpty(): ColorBoxConstants { return UnsupportedMarker }
}
