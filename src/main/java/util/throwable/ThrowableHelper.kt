/*
 * Adds suppressed exceptions through Throwable methods looked up by reflection once, on first use,
 * and creates the default suppress strategy; both methods are open for subclasses to replace.
 */
package util.throwable

import java.lang.reflect.Method
import strategy.DefaultSuppressStrategy
import strategy.SuppressStrategy

internal open class ThrowableHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the safe call skips the invoke and the cause is left
        // unchanged.
        SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newStrategy(): SuppressStrategy {
        return DefaultSuppressStrategy()
    }

    // Throwable methods looked up reflectively; null when not present
    private object SuppressMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // addSuppressed must take exactly one Throwable parameter, while getSuppressed is
            // matched by name alone.
            addSuppressedMethod = throwableMethods.find {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = throwableMethods.find { it.name == "getSuppressed" }
        }
    }
}
