package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Combines the original exception with the one thrown while handling it.
 */
fun combineExceptions(original: Throwable, secondary: Throwable): Throwable {
    // One throwable passed as both arguments is returned unwrapped.
    if (original === secondary) return original
    // The secondary failure becomes the cause and the original is added as suppressed, so both
    // stay in the trace.
    val runtimeException = RuntimeException("Exception while trying to handle coroutine exception", secondary)
    ExceptionHelper.addSuppressed(runtimeException, original)
    return runtimeException
}

/** @suppress */
@InternalCoroutinesApi
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Invoke an exception handler from the context if present
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            // Returning here skips the fallback once a handler has run.
            return
        }
    } catch (t: Throwable) {
        // A handler that throws still reaches handleUncaught, with both exceptions combined.
        handleUncaught(context, combineExceptions(exception, t))
        return
    }
    // No handler in the context: fall back to handleUncaught
    handleUncaught(context, exception)
}
