package app.device

internal class EndButtonBehaviorLambda : suspend () -> String? {
    private val userOptionsHandler: UserOptionsHandler

    constructor(userOptionsHandler: UserOptionsHandler) {
        this.userOptionsHandler = userOptionsHandler
    }

    /**
     * The key must match the stored option name exactly, including underscores.
     */
    public override suspend fun invoke(): String? {
        return UserOptionsHandler.optionsOf(userOptionsHandler).getStringSetting("end_button_behavior")
    }

}
