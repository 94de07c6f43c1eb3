/*
 * Turns an events API response into domain Event objects, newest update first. The public
 * transform picks a parser by the event's typeName, and any unknown type is dropped. Each parser
 * drops the event when a required field is missing. It builds the id as type name, created value
 * and one type-specific field, joined by underscores. It sets updatedFor to the server time minus
 * the update time. Case events gather related Sms, Email and nested Case events as children. Order
 * events build a metadata tree whose products go through ProductsDataMapper, and delivery events
 * get their shipment from ShipmentDataMapper.
 */
package no.welrolin.selfservice.data.services.events

import no.welrolin.selfservice.data.domain.events.Event
import no.welrolin.selfservice.data.domain.events.EventAction
import no.welrolin.selfservice.data.domain.events.EventCase
import no.welrolin.selfservice.data.domain.events.EventChat
import no.welrolin.selfservice.data.domain.events.EventDelivery
import no.welrolin.selfservice.data.domain.events.EventEmail
import no.welrolin.selfservice.data.domain.events.EventOrder
import no.welrolin.selfservice.data.domain.events.EventSms
import no.welrolin.selfservice.data.services.events.api.response.EventJson
import no.welrolin.selfservice.data.services.events.api.response.EventsJson
import no.welrolin.selfservice.data.services.products.ProductsDataMapper
import no.welrolin.selfservice.data.services.products.api.response.JsonProduct
import no.welrolin.selfservice.data.services.shipment.ShipmentDataMapper

/**
 * The two injected mappers are reached through the mapper argument that each parser receives.
 */
class EventsDataMapper(
        private val productsDataMapper: ProductsDataMapper,
        private val shipmentDataMapper: ShipmentDataMapper) {

    fun transform(json: EventsJson): List<Event> {
        val customerLink = json.data?.customerLink
        // A response with no events gives an empty list. requireNotNull runs inside the map
        // lambda, so a missing serverDateTime throws only when at least one event exists. Events
        // that parse to null are filtered out before sorting.
        return customerLink?.customerEvents?.map { transform(it, requireNotNull(customerLink.serverDateTime)) }?.filterNotNull()?.sortedByDescending { it.updatedAt } ?: emptyList()
    }

    private fun transform(json: EventJson, serverDate: Long): Event? {
        // The matches are exact and case-sensitive, so "sms" falls to null. The delivery parser
        // takes its arguments in a different order from the others.
        return when (json.typeName) {
            "Sms" -> parseSmsEvent(serverDate, this, json)
            "Case" -> parseCaseEvent(serverDate, this, json)
            "Chat" -> parseChatEvent(serverDate, this, json)
            "Email" -> parseEmailEvent(serverDate, this, json)
            "Order" -> parseOrderEvent(serverDate, this, json)
            "ShippingOrder" -> parseDeliveryEvent(this, serverDate, json)
            "Action" -> parseActionEvent(serverDate, this, json)
            else -> null
        }
    }

    /**
     * Example: typeName "Action", created 1000, orderRequestId "R1", updated 3000 and serverDate
     * 5000 give id "Action_1000_R1" and updatedFor 2000.
     */
    private fun parseActionEvent(serverDate: Long, mapper: EventsDataMapper, json: EventJson): EventAction? {
        // Each parser returns null when the type name, the update time or the field used in the
        // id is missing, so the event is skipped.
        val typeName: String = json.translatedTypeName ?: return null
        val updatedAt: Long = json.updated ?: return null
        val id: String = json.orderRequestId ?: return null

        return EventAction(
                id = "${json.typeName}_${json.created}_$id",
                createdAt = json.created,
                updatedAt = updatedAt,
                updatedFor = serverDate - updatedAt,
                classes = parseClasses(json.classes),
                typeName = typeName,
                status = json.translatedOmOrderState,
                title = json.productAction?.translatedId,
                productId = mapper.fixProductId(json.productId))
    }

    private fun parseChatEvent(serverDate: Long, mapper: EventsDataMapper, json: EventJson): EventChat? {
        val typeName: String = json.translatedTypeName ?: return null
        val updatedAt: Long = json.updated ?: return null
        // The trimmed topic serves both as part of the id and as the event's topic.
        val id: String = json.topic?.trim() ?: return null

        return EventChat(
                id = "${json.typeName}_${json.created}_$id",
                createdAt = json.created,
                updatedAt = updatedAt,
                updatedFor = serverDate - updatedAt,
                classes = parseClasses(json.classes),
                typeName = typeName,
                topic = id,
                description = json.description?.trimStart(),
                productId = mapper.fixProductId(json.productId))
    }

    private fun parseEmailEvent(serverDate: Long, mapper: EventsDataMapper, json: EventJson): EventEmail? {
        val typeName: String = json.translatedTypeName ?: return null
        val updatedAt: Long = json.updated ?: return null
        // The recipient doubles as the id part. Unlike the other text fields, the description is
        // passed as html without trimming.
        val id: String = json.msgTo ?: return null

        return EventEmail(
                id = "${json.typeName}_${json.created}_$id",
                createdAt = json.created,
                updatedAt = updatedAt,
                updatedFor = serverDate - updatedAt,
                classes = parseClasses(json.classes),
                typeName = typeName,
                recipient = id,
                topic = json.topic?.trimStart(),
                html = json.description,
                productId = mapper.fixProductId(json.productId))
    }

    private fun parseSmsEvent(serverDate: Long, mapper: EventsDataMapper, json: EventJson): EventSms? {
        val typeName: String = json.translatedTypeName ?: return null
        val updatedAt: Long = json.updated ?: return null
        val id: String = json.msgTo ?: return null
        return EventSms(
                id = "${json.typeName}_${json.created}_$id",
                createdAt = json.created,
                updatedAt = updatedAt,
                updatedFor = serverDate - updatedAt,
                classes = parseClasses(json.classes),
                typeName = typeName,
                recipient = id,
                message = json.description?.trimStart(),
                productId = mapper.fixProductId(json.productId))
    }

    private fun parseCaseEvent(serverDate: Long, mapper: EventsDataMapper, json: EventJson): EventCase? {
        val typeName = json.translatedTypeName ?: return null
        val updatedAt = json.updated ?: return null
        // A case's update time becomes that of its newest child, if it has any children.
        val id: String = json.caseId ?: return null

        val childEvents = ArrayList<Event>()
        // The count also includes related events that fail to parse, so repliesCount can exceed
        // childEvents.size.
        val childEventsCount = countRelativeEvents(json, serverDate, mapper, childEvents)

        // The descending sort puts the newest child first, which the updatedAt and updatedFor
        // values below rely on.
        if (childEvents.size > 1) childEvents.sortByDescending { it.updatedAt }

        return EventCase(
                id = "${json.typeName}_${json.created}_$id",
                createdAt = json.created,
                updatedAt = childEvents.firstOrNull()?.updatedAt ?: updatedAt,
                updatedFor = serverDate - (childEvents.firstOrNull()?.updatedAt ?: updatedAt),
                classes = parseClasses(json.classes),
                typeName = typeName,
                status = json.translatedStatus,
                topic = json.topic?.trimStart(),
                description = json.description?.trimStart(),
                repliesCount = childEventsCount,
                relativeEvents = childEvents,
                symbol = json.symbol,
                productId = mapper.fixProductId(json.productId))
    }

    /**
     * Counts every related Sms, Email and Case event, recursing into nested cases, and appends
     * each one that parses to childEvents. Other types, such as Chat or Order, are neither counted
     * nor added. Example: related [Sms, Case{Email, Email}, Chat] gives 1 + (1 + 2) = 4.
     * Descendants of a nested case land in this flat list, and also in that case's own
     * relativeEvents through parseCaseEvent.
     */
    private fun countRelativeEvents(json: EventJson, serverDate: Long, mapper: EventsDataMapper, childEvents: MutableList<Event>): Int {
        val relatedEvents = json.relatedEvents ?: return 0
        var eventsCount = 0
        relatedEvents.forEach {
            when (it.typeName) {
                "Sms" -> {
                    eventsCount += 1
                    parseSmsEvent(serverDate, mapper, it)?.let { childEvents.add(it) }
                }
                "Case" -> {
                    eventsCount += 1
                    // The recursion runs before the nested case is parsed, so its descendants are
                    // appended ahead of it.
                    eventsCount += countRelativeEvents(it, serverDate, mapper, childEvents)
                    parseCaseEvent(serverDate, mapper, it)?.let { childEvents.add(it) }
                }
                "Email" -> {
                    eventsCount += 1
                    parseEmailEvent(serverDate, mapper, it)?.let { childEvents.add(it) }
                }
            }
        }
        return eventsCount
    }

    private fun parseDeliveryEvent(mapper: EventsDataMapper, serverDate: Long, json: EventJson): EventDelivery? {
        val typeName: String = json.translatedTypeName ?: return null
        val updatedAt: Long = json.updated ?: return null
        // A response that ShipmentDataMapper maps to null drops the whole delivery event. The
        // shipment's tracking number then forms the id part.
        val shipment = mapper.shipmentDataMapper.transform(json.shippingOrderResponse) ?: return null

        return EventDelivery(
                id = "${json.typeName}_${json.created}_${shipment.trackingNumber}",
                createdAt = json.created,
                updatedAt = updatedAt,
                updatedFor = serverDate - updatedAt,
                classes = parseClasses(json.classes),
                typeName = typeName,
                shipment = shipment,
                productId = mapper.fixProductId(json.productId))
    }

    private fun parseOrderEvent(serverDate: Long, mapper: EventsDataMapper, json: EventJson): EventOrder? {
        val typeName: String = json.translatedTypeName ?: return null
        val updatedAt: Long = json.updated ?: return null
        // omOrderId is preferred. orderRequestId is used only when omOrderId is null.
        val id = json.omOrderId ?: json.orderRequestId ?: return null

        // Takes the first component whose service typename is AccessLine, ignoring case. From it,
        // takes the first line-owner order of type NEW, then that order's currentExecutionTime.to.
        // A miss at any step leaves executedAt null.
        val installDate = json.product?.realizedBy?.components
                ?.find { it.ossService?.typename.equals("AccessLine", ignoreCase = true) }?.ossService?.lineOwnerOrders
                ?.find { it.type.equals("NEW", ignoreCase = true) }?.currentExecutionTime?.to

        return EventOrder(
                id = "${json.typeName}_${json.created}_$id",
                createdAt = json.created,
                updatedAt = updatedAt,
                updatedFor = serverDate - updatedAt,
                classes = parseClasses(json.classes),
                typeName = typeName,
                status = json.translatedOmOrderState,
                executedAt = installDate,
                metadata = parseMetadata(mapper, json, null),
                productId = mapper.fixProductId(json.productId))
    }

    /**
     * parentProduct is the parent's raw product, passed down so each child can be mapped against
     * it; the top level passes null.
     */
    private fun parseMetadata(mapper: EventsDataMapper, json: EventJson, parentProduct: JsonProduct?): EventOrder.Metadata {

        // Each level of the metadata tree carries its own action, mapped product and children.
        val action: String? = json.productAction?.translatedId

        val jsonProduct = json.product
        // The product is mapped only when a product object is present and the id is neither null
        // nor "NEW" in any case.
        val parsedProduct = if (mapper.fixProductId(json.productId) != null && jsonProduct != null) {
            mapper.productsDataMapper.transformProduct(jsonProduct, parentProduct)
        } else null

        // Children recurse with this level's raw product as their parent. A null children list
        // becomes an empty list.
        return EventOrder.Metadata(action, parsedProduct, json.children?.map { parseMetadata(mapper, it, json.product) } ?: emptyList())
    }

    private fun parseClasses(classes: List<String?>?): List<Event.Class> {
        // Entries for which Event.Class.from returns null are dropped, and a null list gives an
        // empty one.
        return classes?.mapNotNull { Event.Class.from(it) } ?: emptyList()
    }


    /**
     * Treats a product id of "NEW" (any case) as no product id.
     */
    private fun fixProductId(productId: String?): String? {
        // Example: "new" gives null, "P1" gives "P1". A null input also gives null, since
        // null.equals("NEW") is false and the input is returned as it stands.
        return if (productId.equals("NEW", ignoreCase = true)) null else productId
    }
}
