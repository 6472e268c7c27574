/*
 * Builds Handlers for a Looper and exposes one coroutine dispatcher bound to the main looper,
 * created once when the object is initialized. Handlers are made asynchronous where the platform
 * allows it, so their messages are not held back by synchronization barriers.
 */
package app.android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

/**
 * Contains the dispatcher for the main thread.
 */
public object MainDispatcherLoader {
  // Null when creating the main-looper dispatcher failed
  @JvmField
  public val dispatcher: HandlerDispatcher? = runCatching {
    // Passing true asks for an asynchronous handler; any exception thrown while building it is
    // swallowed by runCatching.
    createMainHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
  }.getOrNull()

  @Volatile
  private var choreographer: Choreographer? = null

  @JvmStatic
  public fun createMainHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
      // API 28+ uses Handler.createAsync; older versions try the async constructor by reflection
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // createAsync is static, so invoke gets null as its receiver.
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
      }
      val constructor: Constructor<Handler> = try {
        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
      } catch (t: NoSuchMethodException) {
        // If the three-argument constructor does not exist, fall back to an ordinary synchronous
        // handler.
        return Handler(looper)
      }
      // Arguments are the looper, no callback, and true to mark the handler asynchronous.
      return constructor.newInstance(looper, null, true)
    }
    return Handler(looper)
  }
}
