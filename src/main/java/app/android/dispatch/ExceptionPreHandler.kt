package app.android.dispatch

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Coroutine exception handler element that forwards exceptions to the thread's uncaught
 * exception pre-handler, looked up by reflection, on API levels 26 and 27.
 */
class ExceptionPreHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
  @Volatile
  private var preHandler: Any? = this // uninitialized marker

  /**
   * The lookup happens once. Later calls return the cached result, including null after a failed
   * lookup, so reflection is not retried.
   */
  private fun findPreHandler(): Method? {
    return preHandler.let { preHandler ->
      if (preHandler !== this) return@let preHandler as Method?
      val m = try {
        Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").apply {
          // check throws when the method is not public and static. The catch below turns that into
          // null.
          check(Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) // make sure it is the right method
        }
      } catch (t: Throwable) {
        null
      }

      this.preHandler = m
      return m
    }
  }

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // Exceptions are forwarded only on API 26 and 27. On other levels nothing happens.
    if (Build.VERSION.SDK_INT in 26..27) {
      val preHandler = findPreHandler()?.invoke(null)
      (preHandler as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
    }
  }
}
