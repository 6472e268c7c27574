package app.android.dispatch

import eg.b1_2
import eg.e2_2
import eg.s0_2
import of.g_2

public abstract class MainDispatcherBase : e2_2(), s0_2 {
  /**
   * Timed scheduling is delegated to the default in s0_2.a_2.
   */
  override fun k0(
    timeMillis: Long,
    block: Runnable,
    context: g_2
  ): b1_2 = s0_2.a_2.a(this, timeMillis, block, context)
}
