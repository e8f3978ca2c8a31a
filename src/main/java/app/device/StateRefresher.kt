package app.device

class StateRefresher(private val repository: SecurityFacade)
{
  /**
   * Delegates to the repository; any exception from initializeState2 reaches the caller.
   */
  suspend operator fun invoke(): WatPolicyTest
  {
    return repository.initializeState2()
  }
}
