package app.device

import android.content.Context
import com.belnevio.MMEConstants

class DeviceLogExtender(
    internal val appContext: Context,
    internal val settings: SettingsReader,
) : LogExtender<SystemPropertyReader>(SystemPropertyReader::class) {
    private val phoneStateSource: AbstractNamedValue =
        ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.PHONE_STATE)
    private val timedSource: AbstractNamedValue = ConstraintFactory.maxApi(30)

    override suspend fun extendLogObj(logProvider: AbstractLogProvider, attributeCollector: AttributeCollector) {
        attributeCollector.collectAttribute(
            name = "data_roaming",
            requirement = phoneStateSource,
            attributeCollector = { readDataRoaming() },
        )
        // VoIP support depends on the phone-state source and API 30 at most (SIP is deprecated from API 31) combined, while data roaming
        // depends on phone state alone.
        val compositeRequirement = RequirementUtils.andCombine(phoneStateSource, timedSource)
        attributeCollector.collectAttribute(
            name = "is_voip_supported",
            requirement = compositeRequirement,
            attributeCollector = { VoipSupportTask(this).isVoipSupported() },
        )
    }
}
