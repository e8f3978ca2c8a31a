package app.device

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * the message digest object that wraps a package list
 * @property data the PackageList object
 */
@Serializable
@SerialName(value = "android_message_digest")
data class AmdApplicationObject(
    val data : PackageList
):ApiRequest
