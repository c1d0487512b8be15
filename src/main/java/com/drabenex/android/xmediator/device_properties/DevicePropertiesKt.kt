@file:JvmName("DevicePropertiesKt")

package com.drabenex.android.xmediator.device_properties

import com.drabenex.android.xmediator.device_properties.domain.CustomKey
import com.drabenex.android.xmediator.device_properties.domain.Key
import org.json.JSONObject

/**
 * Retrieves object [T] from a map. returns [defaultValue] if key isn't present.
 * @param key key of requested object defined as [Key.toString].
 * @param defaultValue default value returned if key doesn't exist in map.
 * @see getOrElse
 */

@Suppress("UNCHECKED_CAST")
fun <T> Map<String, Any>.retrieve(key: Key, defaultValue: T) : T =
    if (containsKey(key.toString())) (get(key.toString()) as T) else defaultValue


/**
 * Values are non-null, so a present key never yields null. A stored value of another type is not
 * caught here; it fails where the caller uses it as T.
 */
fun <T> Map<String, Any>.retrieve(key: CustomKey, defaultValue: T) : T =
    if (containsKey(key.toString())) (get(key.toString()) as T) else defaultValue

/**
 * Converts the map to a JSON string
 */
fun Map<String, Any>.toJsonString(): String =
    JSONObject(this).toString()
