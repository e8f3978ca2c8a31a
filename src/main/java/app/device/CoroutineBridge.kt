package app.device

import android.content.Context

import com.belnevio.InMobileCallback
import com.belnevio.InMobileException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEWrapperCallback

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun asContext(context: Context?): Context {
    // Checked before initialize, so the core is never initialized with a null context.
    if (context == null) {
        throw InvalidParameterException("Context is null during initialize")
    }
    InMobileCore.initialize(context)
    return context
}

/**
 * Run a suspend [block] to completion, blocking the caller, inside the given [CoroutineContext].
 *
 * The [api] argument is used to report the origin of any thrown errors.
 */
fun <T> runBlockingInContext(api: Int, context: CoroutineContext? = null, block: suspend CoroutineScope.() -> T): T {
    if (context != null) {
        return runBlocking(context) { withScope(api, block) }
    }
    return runBlocking { withScope(api, block) }
}

/**
 * Launch a coroutine on [scope] that runs its [block] to completion and forwards
 * the result to [callback].
 *
 * Note that this method does not return the value of [block].
 *
 * Use the [api] argument to report the origin of any thrown errors.
 */
fun <T> launchWithCallbackScope(
    api: Int,
    callback: InMobileCallback<T>,
    scope: CoroutineScope = InMobileCore.scope,
    block: suspend CoroutineScope.() -> T?
) {
    scope.launch {
        // The block runs on Dispatchers.Default whatever dispatcher the given scope uses.
        with(CallbackRunner(api, { withContext(Dispatchers.Default) { block() } }, callback)) { run() }
    }
}

/**
 * Launch a coroutine on the core scope that runs its [block] to completion and forwards
 * the resulting map to [callback].
 */
fun launchWithWrapperCallback(
    api: Int,
    callback: MMEWrapperCallback,
    block: suspend CoroutineScope.() -> Map<String, Any>
) {
    InMobileCore.scope.launch {
        CallbackRunner2(api, { withContext(Dispatchers.Default) { block() } }, callback).run()
    }
}

/**
 * Run [block] on the default dispatcher and turn any error into an [InMobileException]
 * tagged with the breadcrumbs of the current API call; a cancelled caller gets its cancellation.
 */
suspend fun <T> withScope(api: Int, block: suspend CoroutineScope.() -> T): T {
    val opCode = apiCodeToOpCode(api)
    val result = runCatching {
        var context: CoroutineContext = Dispatchers.Default
        // Only the outermost API call installs these elements
        if (coroutineContext[CacheEvalStore] == null) {
            context = context + CacheEvalStore()
        }
        if (coroutineContext[BreadcrumbContext] == null) {
            // Only the outermost call is tracked; nested calls inherit its BreadcrumbContext
            // through withContext.
            ApiStatsStore.addKey(opCode)
            context = context + BreadcrumbContext(opCode)
        }
        withContext(context) { block() }
    }
    // A null exception means the block succeeded, so getOrThrow returns its value.
    val error = result.exceptionOrNull() ?: return result.getOrThrow()
    coroutineContext.ensureActive()
    // Read from the caller's context, so an outermost call has no breadcrumbs yet and reports the
    // numeric api code instead.
    val methodCode = coroutineContext[BreadcrumbContext]?.getBreadcrumbs()?.joinToString(" ") ?: api.toString()
    throw error.toInMobileException(methodCode)
}

/**
 * The key under which an API entry point is counted in [ApiStatsStore] and named in breadcrumbs:
 * its numeric code as text.
 */
fun apiCodeToOpCode(api: Int): String = api.toString()

/**
 * Produces an [InMobileException] that describes the given error and tags it with the
 * given API method code.
 */
fun Throwable.toInMobileException(opCode: String? = null): InMobileException {
    return when (this) {
        is InMobileException -> this.apply {
            setMethodCode(opCode)
        }
        // Any exception thrown by an API method should be an InMobileException subtype, and if
        // this is not the case, something is unexpectedly broken.
        else -> {
            Logger.log("An internal exception made its way to the external API surface and will be reduced to a generic InMobileException. Original stacktrace follows.")
            Logger.logThrowable(this)

            // Falls back to toString when the original error has no message.
            InMobileException(message ?: this.toString()).apply {
                setMethodCode(opCode)
            }
        }
    }
}

/**
 * The names the SDK's API classes call, each handing on to the functions above.
 */
object CoroutineBridge {
    fun asContext(context: Context?): Context = app.device.asContext(context)

    /** Initializes the core when a context is given; a null context is handed on unchanged. */
    fun attachContext(context: Context?) {
        if (context != null) InMobileCore.initialize(context)
    }

    suspend fun <T> runSuspend(api: Int, block: suspend CoroutineScope.() -> T): T = withScope(api, block)

    suspend fun <T> runSuspending(api: Int, block: suspend CoroutineScope.() -> T): T = withScope(api, block)

    suspend fun <T> runSuspendInScope(api: Int, block: suspend CoroutineScope.() -> T): T = withScope(api, block)

    fun <T> runBlockingIn(api: Int, context: CoroutineContext?, block: suspend CoroutineScope.() -> T): T =
        app.device.runBlockingInContext(api, context, block)

    fun <T> runBlockingInContext(api: Int, context: CoroutineContext? = null, block: suspend CoroutineScope.() -> T): T =
        app.device.runBlockingInContext(api, context, block)

    /** A null scope (mask bit 4 in the positional form) means the core scope. */
    fun <T> launchWithCallback(
        api: Int,
        callback: InMobileCallback<T>,
        scope: CoroutineScope? = null,
        block: suspend CoroutineScope.() -> T?,
        mask: Int = 0,
        marker: Any? = null
    ) = launchWithCallbackScope(api, callback, scope ?: InMobileCore.scope, block)

    fun launchWithCallback(api: Int, callback: MMEWrapperCallback, block: suspend CoroutineScope.() -> Map<String, Any>) =
        launchWithWrapperCallback(api, callback, block)

    fun <T> launchWithInMobileCallback(api: Int, callback: InMobileCallback<T>, block: suspend CoroutineScope.() -> T) =
        launchWithCallbackScope(api, callback, block = block)

    fun toInMobileException(error: Throwable, opCode: String?): InMobileException = error.toInMobileException(opCode)
}
