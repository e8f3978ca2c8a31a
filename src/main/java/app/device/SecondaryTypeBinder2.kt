/*
 * Serves as a Koin definition option that also registers the MultipartPayloadSender bean under the
 * MMENetworking type.
 */
package app.device

import com.belnevio.MMENetworking
import org.koin.core.definition.BeanDefinition

object SecondaryTypeBinder2 : (BeanDefinition<MultipartPayloadSender>) -> Unit {
    private fun applyNetworkingBinding(item: BeanDefinition<MultipartPayloadSender>) {
        // Appends to the existing secondary types rather than replacing them, so earlier bindings
        // stay in place.
        item.secondaryTypes = item.secondaryTypes.plus(
            MMENetworking::class
        )
    }
    override fun invoke(item: BeanDefinition<MultipartPayloadSender>) {
        applyNetworkingBinding(item)
    }
}
