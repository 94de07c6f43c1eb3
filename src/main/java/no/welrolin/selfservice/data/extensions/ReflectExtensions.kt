/*
 * Captures a full generic Type, such as List<CustomerLink>, through an anonymous TypeToken
 * subclass.
 */
package no.welrolin.selfservice.data.extensions

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

inline fun <reified T> typeOf(): Type = object : TypeToken<T>() {}.type
