/*
 * Converts a Keywords object to and from a plain string-to-string map for kotlinx.serialization.
 * Decoding reads that map and copies each entry into a new Keywords through set; encoding writes
 * the map returned by get.
 */
package app.keywords

import com.chartboost.heliumsdk.domain.Keywords
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KeywordsSerializer : KSerializer<Keywords> {
    private val mapSerializer = MapSerializer(String.serializer(), String.serializer())

    /**
     * Because the map's descriptor is reused, serial formats see a plain map rather than a class
     * with named fields.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): Keywords {
        val map = decoder.decodeSerializableValue(MapSerializer(String.serializer(), String.serializer()))
        return Keywords().apply {
            map.forEach { (k, v) ->
                set(k, v)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Keywords) {
        mapSerializer.serialize(
            encoder,
            value.get().takeUnless { it.isEmpty() } ?: mapOf()
        )
    }
}
