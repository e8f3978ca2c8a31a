package app.device

class StateRefresher(private val repository: SecurityFacade)
{
  /**
   * Delegates to the repository; any exception from prepareSession reaches the caller.
   */
  suspend operator fun invoke(): ApiRequest?
  {
    return repository.prepareSession()
  }
}
