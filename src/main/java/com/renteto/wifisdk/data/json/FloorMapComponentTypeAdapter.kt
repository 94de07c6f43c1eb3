/*
 * Lets Gson read and write the polymorphic FloorMapComponent type. On reading, the "type" key
 * names a FloorMapComponent.Type constant, and the adapter hands the same JSON to the context for
 * that constant's class. On writing, it serializes through the component's own class.
 */
package com.renteto.wifisdk.data.json

import com.renteto.wifisdk.data.domain.FloorMapComponent
import com.renteto.wifisdk.data.domain.SERIALIZED_NAME_TYPE
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class FloorMapComponentTypeAdapter: JsonDeserializer<FloorMapComponent>, JsonSerializer<FloorMapComponent> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FloorMapComponent = try {
        val jsonObject = json.asJsonObject
        // The adapter cannot choose a concrete class without the type key.
        if (jsonObject.has(SERIALIZED_NAME_TYPE).not()) throw JsonParseException("Malformed component JSON passed: ${json.asString}")
        val typeName = jsonObject[SERIALIZED_NAME_TYPE].asString
        // The type name must exactly match an enum constant name, case included. Otherwise parsing
        // fails.
        val type = FloorMapComponent.Type.values().firstOrNull { it.name == typeName } ?: throw JsonParseException("Unsupported component type passed: $typeName")
        context.deserialize(json, type.classType)
    } catch (e: JsonParseException) {
        throw e
    } catch (e: Exception) {
        throw JsonParseException(e)
    }

    override fun serialize(
        src: FloorMapComponent,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        context.serialize(src, src.type.classType)
}
