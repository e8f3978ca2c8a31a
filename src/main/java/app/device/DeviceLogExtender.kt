package app.device

import android.content.Context
import com.belnevio.MMEConstants

class DeviceLogExtender(
    private val appContext: Context,
    private val settings: SettingsReader,
) : LogExtender<SystemPropertyReader>(SystemPropertyReader::class) {
    private val phoneStateSource: AbstractNamedValue =
        AbstractNamedValue.named(MMEConstants.DISCLOSURES.PHONE_STATE)
    private val timedSource: AbstractNamedValue = AbstractNamedValue.timed(30)

    override suspend fun extendLogObj(logProvider: AbstractLogProvider, attributeCollector: AttributeCollector) {
        attributeCollector.collectAttribute(
            attributeKey = "data_roaming",
            parentValue = phoneStateSource,
            task = DataRoamingReader(this),
        )
        // VoIP support depends on the phone-state and timed sources combined, while data roaming
        // depends on phone state alone.
        val compositeRequirement = RequirementUtils.andCombine(phoneStateSource, timedSource)
        attributeCollector.collectAttribute(
            attributeKey = "is_voip_supported",
            parentValue = compositeRequirement,
            task = VoipSupportTask(this),
        )
    }
}
