/*
 * Marks fields that Gson leaves out, through JsonExclusionStrategy.
 */
package com.renteto.wifisdk.data.json

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludedJsonField
