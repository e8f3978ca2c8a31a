package app.device

import com.belnevio.InMobileException
import com.belnevio.MMEConstants

object ResultFactory {
    fun ofPermission(permission: String): DatumResult = PermissionDenial(permission)

    /**
     * InMobileException keeps its own wrapper; any other throwable becomes plain text of class
     * name and message.
     */
    fun ofThrowable(throwable: Throwable): DatumResult = when (throwable) {
        is InMobileException -> ExceptionWrapper(throwable)
        else -> {
            // An anonymous class gives a null simpleName, and a null message prints as "null".
            Message("${throwable::class.simpleName}: ${throwable.message}")
        }
    }

    fun ofMessage(message: String): DatumResult = Message(message)

    fun ofValue(value: Any?): DatumResult = CollectedValue(value)

    fun ofConstraint(constraint: AbstractNamedValue): DatumResult = ConstraintViolation(constraint)

    fun ofDisclosure(disclosure: MMEConstants.DISCLOSURES): DatumResult = DisclosureRequirement(disclosure)

    fun getDefault(): DatumResult { return NotApplicableValue }
    fun getEmpty(): DatumResult { return UnsupportedMarker }
}
