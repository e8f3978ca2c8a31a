package app.device

/**
 * Suspending supplier for the "end_button_behavior" string setting, looked up in the evaluator
 * settings on each call; the result may be null.
 */
internal class EndButtonBehaviorLambda : suspend () -> String? {
    private val userOptionsHandler: EvaluatorSettings

    constructor(userOptionsHandler: EvaluatorSettings) {
        this.userOptionsHandler = userOptionsHandler
    }

    public override suspend fun invoke(): String? {
        return userOptionsHandler.settings.getStringSetting("end_button_behavior")
    }

}
