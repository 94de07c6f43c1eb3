/*
 * Gson exclusion rules: skip one exact class and any field annotated with ExcludedJsonField.
 */
package com.renteto.wifisdk.data.json

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

internal class JsonExclusionStrategy(private val typeToSkip: Class<*>? = null) : ExclusionStrategy {
    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        // Only an exact class match is skipped, not subclasses. With the default null, no class is
        // skipped.
        return clazz == typeToSkip
    }

    override fun shouldSkipField(fieldAttributes: FieldAttributes): Boolean {
        return fieldAttributes.getAnnotation(ExcludedJsonField::class.java) != null
    }
}
