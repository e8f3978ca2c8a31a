package app.device

import com.belnevio.InAuthenticateMessage
import kotlinx.serialization.Serializable

/**
 * InAuthenticateMessage must itself be serializable, or the serialization plugin rejects this
 * class.
 */
@Serializable
data class Data(val items: List<InAuthenticateMessage>)
