/*
 * Holds one customer event as Gson reads it. Every property is a nullable var, so any key missing
 * from the JSON leaves its field null instead of failing the parse. Events nest: children and
 * relatedEvents hold more EventJson objects of the same shape, and order and product details reuse
 * the product response types. The completed, created and updated timestamps go through
 * EventsDateTimeDeserializer, which turns each JSON value into a Long.
 */
package no.welrolin.selfservice.data.services.events.api.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import no.welrolin.selfservice.data.services.events.EventsDateTimeDeserializer
import no.welrolin.selfservice.data.services.products.api.response.JsonOrderLine
import no.welrolin.selfservice.data.services.products.api.response.JsonProduct
import no.welrolin.selfservice.data.services.products.api.response.JsonProductAction
import no.welrolin.selfservice.data.services.products.api.response.JsonShippingOrderResponse

class EventJson {
    @SerializedName("caseId")
    var caseId: String? = null
    @SerializedName("category")
    var category: String? = null
    /**
     * Parsed recursively with this same class; a missing key gives null, not an empty list.
     */
    @SerializedName("children")
    var children: List<EventJson>? = null
    @SerializedName("classes")
    var classes: List<String>? = null
    /**
     * A field-level JsonAdapter overrides the adapter Gson would otherwise pick, so these
     * timestamps are parsed only by EventsDateTimeDeserializer.
     */
    @JsonAdapter(EventsDateTimeDeserializer::class)
    @SerializedName("completed")
    var completed: Long? = null
    @JsonAdapter(EventsDateTimeDeserializer::class)
    @SerializedName("created")
    var created: Long? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("msgTo")
    var msgTo: String? = null
    @SerializedName("omOrderId")
    var omOrderId: String? = null
    @SerializedName("omOrderState")
    var omOrderState: String? = null
    @SerializedName("orderLines")
    var orderLines: List<JsonOrderLine>? = null
    @SerializedName("orderRequestId")
    var orderRequestId: String? = null
    @SerializedName("product")
    var product: JsonProduct? = null
    @SerializedName("productAction")
    var productAction: JsonProductAction? = null
    @SerializedName("productId")
    var productId: String? = null
    @SerializedName("relatedEvents")
    var relatedEvents: List<EventJson>? = null
    @SerializedName("shipMethod")
    var shipMethod: String? = null
    @SerializedName("shipProduct")
    var shipProduct: String? = null
    @SerializedName("shippingOrderResponse")
    var shippingOrderResponse: JsonShippingOrderResponse? = null
    @SerializedName("state")
    var state: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("subCategory")
    var subCategory: String? = null
    @SerializedName("symbol")
    var symbol: String? = null
    @SerializedName("topic")
    var topic: String? = null
    @SerializedName("translatedOmOrderState")
    var translatedOmOrderState: String? = null
    @SerializedName("translatedStatus")
    var translatedStatus: String? = null
    @SerializedName("translatedTypeName")
    var translatedTypeName: String? = null
    /**
     * The Kotlin name differs from the JSON key, which starts with two underscores; only the
     * SerializedName value links them.
     */
    @SerializedName("__typename")
    var typeName: String? = null
    @JsonAdapter(EventsDateTimeDeserializer::class)
    @SerializedName("updated")
    var updated: Long? = null
}
