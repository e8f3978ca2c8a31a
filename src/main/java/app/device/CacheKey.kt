package app.device

/**
 * A key into the evaluation cache's value store; the type parameter fixes what is kept under it.
 */
interface CacheKey<T>
