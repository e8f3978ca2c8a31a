package app.device

/** The name of the registered mobile network operator; null without a telephony service. */
internal class CarrierNameReader(
    private val telephony: TelephonyChecker,
) : suspend () -> String? {
    override suspend fun invoke(): String? = telephony.getTelephony()?.networkOperatorName
}
