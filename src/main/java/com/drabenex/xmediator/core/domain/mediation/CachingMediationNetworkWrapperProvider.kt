/*
 * Hands out one MediationNetworkWrapper per adapter class name, building it on first request and
 * reusing it afterwards. The public get runs entirely under a coroutine Mutex and follows this
 * path: it checks the cache, then createWrapper asks initializableNetworkProvider for the network
 * and wraps it through the factory, then cacheWrapper stores the result. The HashMap is the only
 * shared state. Provider errors are returned unchanged and nothing is stored for them, so a later
 * call for the same name tries again.
 */
package com.drabenex.xmediator.core.domain.mediation

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CachingMediationNetworkWrapperProvider(
    private val initializableNetworkProvider: InitializableNetworkProvider,
    private val mediationNetworkWrapperFactory: MediationNetworkWrapperFactory
) {
    /**
     * Serialises every call to get; the HashMap has no locking of its own, and the private helpers
     * touch it only from inside this lock.
     */
    private val mutex = Mutex()

    /**
     * Keyed by adapter class name; no code here ever removes an entry, so a wrapper lives as long
     * as this provider.
     */
    private val wrappers = HashMap<String, MediationNetworkWrapper>()

    /**
     * Replaces any earlier entry for the same name, and in this form it always returns success.
     */
    private fun cacheWrapper(
        adapterClassName: String,
        mediationNetwork: MediationNetworkWrapper
    ): Either<AdapterLoadError, Unit> {
        wrappers[adapterClassName] = mediationNetwork

        return success(Unit)
    }

    /**
     * Wraps a network only when the provider succeeds; on failure the provider's AdapterLoadError
     * passes through and the factory is not called.
     */
    private fun createWrapper(
        adapterClassName: String
    ): Either<AdapterLoadError, MediationNetworkWrapper> =
        when (val result = initializableNetworkProvider.get(adapterClassName)) {
            is Either.Error -> {
                error(result.error)
            }
            is Either.Success -> {
                success(mediationNetworkWrapperFactory.createFrom(result.value))
            }
        }

    /**
     * For example, the first get("A") calls the provider, wraps the result and stores it; a second
     * get("A"), even from another coroutine, waits for the lock and gets the same instance.
     */
    suspend operator fun get(adapterClassName: String): Either<AdapterLoadError, MediationNetworkWrapper> =
        mutex.withLock {
            if (isCached(adapterClassName)) {
                getCached(adapterClassName)
            } else when (val result = createWrapper(adapterClassName)) {
                is Either.Error -> {
                    error(result.error)
                }
                is Either.Success -> {
                    val cacheResult = cacheWrapper(adapterClassName, result.value)

                    when (cacheResult) {
                        is Either.Error ->
                            error(cacheResult.error)
                        is Either.Success ->
                            success(result.value)
                    }
                }
            }
        }

    private fun isCached(
        adapterClassName: String
    ) = wrappers.containsKey(adapterClassName)

    /**
     * The !! is only safe because get calls isCached just before this, under the same lock.
     */
    private fun getCached(
        adapterClassName: String
    ): Either.Success<Nothing, MediationNetworkWrapper> =
        success(wrappers[adapterClassName]!!)
}
