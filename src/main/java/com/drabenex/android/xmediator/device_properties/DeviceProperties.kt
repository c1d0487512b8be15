package com.drabenex.android.xmediator.device_properties

import android.app.Application
import com.drabenex.android.xmediator.device_properties.device.custom.CustomProvider
import com.drabenex.android.xmediator.device_properties.device.hardware.HardwareProvider
import com.drabenex.android.xmediator.device_properties.device.lifecycle.LifecycleProvider
import com.drabenex.android.xmediator.device_properties.device.memory.MemoryProvider
import com.drabenex.android.xmediator.device_properties.device.network.NetworkProvider
import com.drabenex.android.xmediator.device_properties.device.software.SoftwareProvider
import com.drabenex.android.xmediator.device_properties.device.software.WebViewProvider
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * Device properties data. Should be initialized with [initialize] method and closed with [close].
 * @property activeProviders List of active [PropertyProvider] that have been initialized
 * @property allProviders List of all available providers
 * @property customProvider Custom provider for client to have a method to add custom properties to device properties
 */
object DeviceProperties : AutoCloseable {

    /**
     * These instances are built when the object is first accessed. initialize activates only the
     * providers its caller passes.
     */
    val allProviders: List<PropertyProvider> = listOf(
        NetworkProvider(),
        MemoryProvider(),
        HardwareProvider(),
        SoftwareProvider(),
        LifecycleProvider(),
        WebViewProvider()
    )

    /**
     * One instance is reused across every initialize call. Custom properties added before
     * initialize are kept and show up once it runs.
     */
    private val customProvider = CustomProvider()

    /**
     * Stays empty until initialize runs, so getInfoMap returns an empty map and close does
     * nothing.
     */
    private var activeProviders: List<PropertyProvider> = emptyList()

    /**
     * Adds your [property] to device properties map to make it visible in all events.
     *
     * @param property Your custom property you want to add to device properties map. Should have a [String] key and a value.
     * @param infoLevel Your custom property sensibility level. By default is [InfoLevel.UNSET]
     *
     * @see [retrieve]
     */
    fun addCustomProperty(property: Pair<String, Any>, infoLevel: InfoLevel=InfoLevel.UNSET) =
        customProvider.addProperty(property, infoLevel)


    /**
     * Returns the custom property value of [key] with given [infoLevel], or `null` if it isn't present.
     * @param infoLevel Sensibility to be used to provide info. Determines which properties appear in map
     * @see retrieve
     */
    fun getCustomProperty(key: Key, infoLevel: InfoLevel=InfoLevel.UNSET): Any? =
        customProvider.getInfoMap(infoLevel).retrieve(key,null)

    /**
     * Returns info map of all properties from all active [PropertyProvider]s, with given [infoLevel]
     * @param infoLevel Sensibility to be used to provide info. Determines which properties appear in map
     */
    fun getInfoMap(infoLevel: InfoLevel=InfoLevel.UNSET): Map<String, Any> =
        collectInfoMap({ true }, infoLevel)

    /**
     * Returns info map of all properties from active [PropertyProvider]s whose class is in [providers], with given [infoLevel]
     * @param infoLevel Sensibility to be used to provide info. Determines which properties appear in map
     */
    fun getInfoMap(providers: List<KClass<out PropertyProvider>>, infoLevel: InfoLevel=InfoLevel.UNSET): Map<String, Any> =
        collectInfoMap({ providers.contains(it::class) }, infoLevel)

    /**
     * Initializes [providers] together with the custom provider
     * @param application Application object is used to init providers that need it
     * @param providers Providers to be initialized
     */
    suspend fun initialize(
        application: Application,
        providers: List<PropertyProvider>
    ) {
        // customProvider is always last, so its keys win over same-named keys from other
        // providers. Each call replaces the previous list.
        activeProviders = (providers.toMutableList() + customProvider)
        // Providers initialize one after another on Dispatchers.Default, in list order. If one
        // throws, the rest are skipped.
        withContext(Dispatchers.Default) {
            activeProviders.forEach {
                it.initialize(application)
            }
        }
    }

    /**
     * Closes all active providers.
     */
    override fun close() {
        // The list is not cleared, so a second close reaches the same providers again.
        activeProviders.forEach { it.close() }
    }

    private fun collectInfoMap(valid: (PropertyProvider) -> Boolean, infoLevel: InfoLevel) =
        mutableMapOf<String, Any>().apply {
            // The list overload matches the exact runtime class, so subclasses of a listed class
            // are excluded.
            for (it in activeProviders.filter(valid)) {
                // putAll lets later providers overwrite earlier entries with the same key.
                putAll(it.getInfoMap(infoLevel))
            }
        }
}
