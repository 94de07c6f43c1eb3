/*
 * JSON key whose value selects a floor map component's concrete class.
 */
package com.renteto.wifisdk.data.domain

const val SERIALIZED_NAME_TYPE = "type"
