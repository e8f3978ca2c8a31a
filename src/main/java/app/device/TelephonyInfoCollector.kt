/*
 * Registers the telephony attributes with an AttributeCollector each time extendLogObj runs. Every
 * attribute pairs a name with a requirement and a suspend producer. Each requirement is built from
 * the PHONE_STATE disclosure constraint, and six of them also pass a minimum-API constraint to
 * orCombine. All producers share one TelephonyManager, looked up at the start of the call.
 */
package app.device

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants

/**
 * TelephonyChecker's class is handed to the LogExtender base. Within this class, appContext serves
 * only the TelephonyManager lookup.
 */
class TelephonyInfoCollector(val appContext: Context) : LogExtender<TelephonyChecker>(TelephonyChecker::class) {

    /**
     * All attributes collected here require the PHONE_STATE disclosure.
     */
    private val phoneStateRequirement = ConstraintFactory.byDisclosure(MMEConstants.DISCLOSURES.PHONE_STATE)

    /**
     * Each minimum-API constraint is built once per instance and shared by the attributes that
     * need it. API 22 applies only to is_voice_capable.
     */
    private val sdk22Requirement = ConstraintFactory.minApi(22)

    /**
     * API 23 applies to hearing_aid_compatible, is_world_phone and phone_count.
     */
    private val sdk23Requirement = ConstraintFactory.minApi(23)

    /**
     * API 28 applies to is_tty_mode_supported and subscriber_id.
     */
    private val sdk28Requirement = ConstraintFactory.minApi(28)

    override suspend fun extendLogObj(logProvider: AbstractLogProvider, collector: AttributeCollector) {

        // ContextCompat.getSystemService returns null when the service is unavailable, so every
        // producer below receives a manager that may be null.
        val telephonyManager = ContextCompat.getSystemService(appContext, TelephonyManager::class.java)

        // Reader objects such as GroupIdFetcher are passed as the producer itself and are reused
        // on every run. The lambda forms below build a fresh reader each time they are invoked.
        collector.collectAttribute("group_identifier_level1",
                                        requirement = phoneStateRequirement,
                                        attributeCollector = GroupIdFetcher(telephonyManager))

        collector.collectAttribute("has_icc_card",
                                       requirement = phoneStateRequirement,
                                       attributeCollector = { SimCardCheck(telephonyManager).invoke() })

        // SimPresenceCheck gets a null second argument and is cast to the suspend () -> Boolean?
        // producer type that collectAttribute receives here.
        collector.collectAttribute("hearing_aid_compatible",
                                       requirement = phoneStateRequirement.orCombine(sdk23Requirement),
                                       attributeCollector = SimPresenceCheck(telephonyManager, null) as suspend () -> Boolean?)

        collector.collectAttribute("is_network_roaming",
                                       requirement = phoneStateRequirement,
                                       attributeCollector = NetworkRoamingReader(telephonyManager))

        collector.collectAttribute("is_sms_capable",
                                       requirement = phoneStateRequirement,
                                       attributeCollector = SmsCapableCheck(telephonyManager))

        // TelecomInCallCheck receives this collector instead of the TelephonyManager, plus a null
        // second argument, and is cast to the same producer type.
        collector.collectAttribute("is_tty_mode_supported",
                                       requirement = phoneStateRequirement.orCombine(sdk28Requirement),
                                       attributeCollector = TelecomInCallCheck(this, null) as suspend () -> Boolean?)

        collector.collectAttribute("is_voice_capable",
                                       requirement = phoneStateRequirement.orCombine(sdk22Requirement),
                                       attributeCollector = { TelephonyCheck(telephonyManager)() })

        collector.collectAttribute("is_world_phone",
                                       requirement = phoneStateRequirement.orCombine(sdk23Requirement),
                                       attributeCollector = { TelephonyCheckLambda(telephonyManager)() })

        collector.collectAttribute("mms_user_agent",
                                        requirement = phoneStateRequirement,
                                        attributeCollector = { MmsUserAgentReader(telephonyManager)() })

        collector.collectAttribute("mms_user_agent_profile",
                                        requirement = phoneStateRequirement,
                                        attributeCollector = { MmsProfileUrlReader(telephonyManager)() })

        // NetworkCountryReader is run through execute() instead of being invoked like the other
        // readers.
        collector.collectAttribute("network_country_iso",
                                        requirement = phoneStateRequirement,
                                        attributeCollector = { NetworkCountryReader(telephonyManager).execute() })

        collector.collectAttribute("network_type",
                                        requirement = phoneStateRequirement,
                                        attributeCollector = NetworkTypeNameResolver(telephonyManager))

        collector.collectAttribute("phone_count",
                                         requirement = phoneStateRequirement.orCombine(sdk23Requirement),
                                         attributeCollector = { TelephonyCountLambda(telephonyManager)() })

        // The phone-state constraint and the API 28 constraint are passed together to
        // ConstraintCombiner.or through orCombine.
        collector.collectAttribute("subscriber_id",
                                        requirement = phoneStateRequirement.orCombine(sdk28Requirement),
                                        attributeCollector = SubscriberIdCoroutine(telephonyManager))

    }

}
