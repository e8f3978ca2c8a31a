/*
 * Fills a log collector with telephony attributes under fixed keys, each backed by a callable
 * built from the same TelephonyChecker. It then lets every extension found for that source add its
 * own entries to the same collector.
 */
package app.device

internal class ExtendLogsLambda(
    private val source: TelephonyChecker,
) : suspend (AttributeCollector) -> Unit {

    override suspend fun invoke(logObject: AttributeCollector) {
        logObject.collectAttribute("mobile_country_code", attributeCollector = SimOperatorFetcher(source))
        logObject.collectAttribute("iso_country_code", attributeCollector = { SimCountryLookup(source).lookup() })
        logObject.collectAttribute("mobile_network_code", attributeCollector = { SimNetworkCodeFetcher(source).fetch() })
        logObject.collectAttribute("phone_type", attributeCollector = PhoneTypeLambda(source))
        logObject.collectAttribute("sim_state", attributeCollector = { SimStateLambda(source)() })
        logObject.collectAttribute("network_name", attributeCollector = CarrierNameReader(source))
        // Runs only after all six built-in keys are registered; an empty extension list adds
        // nothing.
        InMobileCore.findExtensionsForLogProvider(source).forEach { provider ->
            provider.extendLogObj(source, logObject)
        }
    }
}
