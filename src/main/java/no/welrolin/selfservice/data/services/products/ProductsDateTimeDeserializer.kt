/*
 * Binds DateTimeDeserializer to timestamps with milliseconds and a literal trailing Z.
 */
package no.welrolin.selfservice.data.services.products

import no.welrolin.selfservice.data.utils.DateTimeDeserializer

class ProductsDateTimeDeserializer : DateTimeDeserializer("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
