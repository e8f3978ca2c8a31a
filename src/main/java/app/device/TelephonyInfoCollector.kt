package app.device

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants

class TelephonyInfoCollector(val appContext: Context) : LogExtender<TelephonyChecker>(TelephonyChecker::class) {

    /**
     * All attributes collected here require the PHONE_STATE disclosure.
     */
    private val phoneStateRequirement = ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.PHONE_STATE)

    /**
     * Each SDK requirement is built once per collector and shared by several attributes below.
     */
    private val sdk22Requirement = ConstraintFactory.minApi(22)

    private val sdk23Requirement = ConstraintFactory.minApi(23)

    private val sdk28Requirement = ConstraintFactory.minApi(28)

    /**
     * Each attribute pairs a literal key with a requirement and a new block object; the blocks are
     * created again on every call.
     */
    override suspend fun extendLogObj(logProvider: AbstractLogProvider, collector: AttributeCollector) {

        // ContextCompat.getSystemService may return null, and this possibly-null manager is handed
        // to every block below.
        val telephonyManager = ContextCompat.getSystemService(appContext, TelephonyManager::class.java)

        collector.collectAttributeAsync("group_identifier_level1",
                                        requirement = phoneStateRequirement,
                                        block = GroupIdFetcher(telephonyManager))

        collector.collectAttributeInto("has_icc_card",
                                       requirement = phoneStateRequirement,
                                       block = SimCardCheck(telephonyManager))

        collector.collectAttributeInto("hearing_aid_compatible",
                                       requirement = phoneStateRequirement.orCombine(sdk23Requirement),
                                       block = SimPresenceCheck(telephonyManager))

        collector.collectAttributeInto("is_network_roaming",
                                       requirement = phoneStateRequirement,
                                       block = NetworkRoamingReader(telephonyManager))

        collector.collectAttributeInto("is_sms_capable",
                                       requirement = phoneStateRequirement,
                                       block = SmsCapableCheck(telephonyManager))

        collector.collectAttributeInto("is_tty_mode_supported",
                                       requirement = phoneStateRequirement.orCombine(sdk28Requirement),
                                       block = TelecomInCallCheck(this))

        collector.collectAttributeInto("is_voice_capable",
                                       requirement = phoneStateRequirement.orCombine(sdk22Requirement),
                                       block = TelephonyCheck(telephonyManager))

        collector.collectAttributeInto("is_world_phone",
                                       requirement = phoneStateRequirement.orCombine(sdk23Requirement),
                                       block = TelephonyCheckLambda(telephonyManager))

        collector.collectAttributeAsync("mms_user_agent",
                                        requirement = phoneStateRequirement,
                                        block = MmsUserAgentReader(telephonyManager))

        collector.collectAttributeAsync("mms_user_agent_profile",
                                        requirement = phoneStateRequirement,
                                        block = MmsProfileUrlReader(telephonyManager))

        collector.collectAttributeAsync("network_country_iso",
                                        requirement = phoneStateRequirement,
                                        block = NetworkCountryReader(telephonyManager))

        collector.collectAttributeAsync("network_type",
                                        requirement = phoneStateRequirement,
                                        block = NetworkTypeNameResolver(telephonyManager))

        // This is the only attribute collected through collectAttributeSafely; the others use the
        // Async or Into variants.
        collector.collectAttributeSafely("phone_count",
                                         requirement = phoneStateRequirement.orCombine(sdk23Requirement),
                                         block = TelephonyCountLambda(telephonyManager))

        collector.collectAttributeAsync("subscriber_id",
                                        requirement = phoneStateRequirement.orCombine(sdk28Requirement),
                                        block = SubscriberIdCoroutine(telephonyManager))

    }

}
