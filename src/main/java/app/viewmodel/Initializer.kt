package app.viewmodel

import androidx.lifecycle.j0_2

/**
 * Pairs a model class with the function that builds it from extras.
 */
class Initializer<T : j0_2>(
    val clazz: Class<T>,
    val initializer: (Extras) -> T
)
