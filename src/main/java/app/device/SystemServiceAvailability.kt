/*
 * Checks whether an Android system service of a given class can be obtained from a Context. When
 * it cannot, the check yields an ANDROID_FEATURE_MISSING violation. Equality and hashing depend
 * only on the service class, so two instances for the same class are interchangeable.
 */
package app.device

import android.content.Context
import androidx.core.content.ContextCompat
import kotlin.reflect.KClass

class SystemServiceAvailability(
    private val serviceClass: KClass<*>,
) : AbstractNamedValue() {
    private val description = "System service available: ${serviceClass.qualifiedName}"

    override val name: String get() = description
    override fun toString(): String = description

    fun withServiceClass(serviceClass: KClass<*> = this.serviceClass) = SystemServiceAvailability(serviceClass)

    override fun equals(other: Any?): Boolean = this === other || (other is SystemServiceAvailability && this.serviceClass == other.serviceClass)
    override fun hashCode(): Int = serviceClass.hashCode()

    fun checkAvailability(context: Context): ConstraintViolation2? {
        val service = ContextCompat.getSystemService(context, serviceClass.java)
        // A null result from ContextCompat becomes the violation, while a null return from this
        // method means the service is available.
        return if (service == null) {
            ConstraintViolation2(ConsentType.ANDROID_FEATURE_MISSING, this, name)
        } else {
            null
        }
    }
}
