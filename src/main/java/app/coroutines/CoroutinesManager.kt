package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide coroutine scopes (one instance, a Koin single): scope() runs background work
 * (requests, then postValue), ioScope blocking IO, mainScope work that touches views. A failed
 * child does not cancel the others.
 */
class CoroutinesManager {
    private val job = SupervisorJob()
    private val backgroundScope = CoroutineScope(job + Dispatchers.Default)
    val ioScope = CoroutineScope(job + Dispatchers.IO)
    val mainScope = CoroutineScope(job + Dispatchers.Main)

    fun scope(): CoroutineScope = backgroundScope
}
