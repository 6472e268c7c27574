/*
 * Abstract base for a main-thread coroutine dispatcher that also implements Delay; its one
 * override sends timeout scheduling straight back to the Delay default, so subclasses need not
 * implement it.
 */
package app.android.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
public abstract class MainDispatcherBase : MainCoroutineDispatcher(), Delay {
  /**
   * Timed scheduling is delegated to the default in Delay.
   */
  override fun invokeOnTimeout(
    timeMillis: Long,
    block: Runnable,
    context: CoroutineContext
  ): DisposableHandle = super.invokeOnTimeout(timeMillis, block, context)
}
