package app.nav.util

import kotlin.LazyThreadSafetyMode

/**
 * Creates unsynchronized lazy delegation, do not use for multiple threads!
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
