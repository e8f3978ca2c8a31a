package app.device

internal class ShowPasswordLambda(private val owner: EvaluatorSettings) {
    suspend fun invoke(
    ): String = owner.settingsStore.getString("show_password")
}
