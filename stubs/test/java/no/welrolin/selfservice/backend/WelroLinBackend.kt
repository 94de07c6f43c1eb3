// Replacement for the WelroLin self-service backend (the real one can't be had): a MockWebServer
// whose Dispatcher serves every endpoint of the app's WelroLinApi (Retrofit) from in-memory state
// seeded by the class-path resource /backend/seed.json. It is a separate server: it imports no app
// class and speaks the JSON of the app's Gson models (their @SerializedName keys). Every one-time
// code it sends goes out "by SMS": appended to smsLog and printed to stdout.
package no.welrolin.selfservice.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class WelroLinBackend(seedResource: String = "/backend/seed.json") {

    val server = MockWebServer()

    val baseUrl: String
        get() {
            start()
            return server.url(BASE_PATH).toString()
        }

    val smsLog: List<Pair<String, String>>
        get() = synchronized(lock) { sms.toList() }

    fun start() {
        synchronized(lock) {
            if (!started) {
                started = true
                server.start()
            }
        }
    }

    fun shutdown() {
        server.shutdown()
    }

    fun lastCodeFor(phone: String): String? = synchronized(lock) {
        val key = normalizePhone(phone) ?: phone
        codes.lastOrNull { it.first == key }?.second
    }

    fun requests(): List<RecordedRequest> = synchronized(lock) { recorded.toList() }

    fun putArticle(id: String, body: String) {
        synchronized(lock) { articles[id] = body }
    }

    fun removeArticle(id: String) {
        synchronized(lock) { articles.remove(id) }
    }

    fun pushHandle(activationId: String): String? = synchronized(lock) { activations[activationId]?.pushHandle }

    fun acceptedTermsVersion(activationId: String): Double? = synchronized(lock) { activations[activationId]?.termsVersion }

    /** Adds one event (seed keys and dates such as "$now") to the customer's feed, as the provider's systems do. */
    fun addEvent(customerGuid: String, json: String) {
        val event = JsonParser.parseString(json).asJsonObject
        resolveDates(event, System.currentTimeMillis())
        synchronized(lock) { customers.getValue(customerGuid).arr("events").add(event) }
    }

    fun eventCount(customerGuid: String): Int = synchronized(lock) { customers[customerGuid]?.objs("events")?.size ?: 0 }

    /**
     * Makes the next [times] requests whose path below the base path starts with [pathPrefix] (e.g.
     * "billing/customers/...") answer [status], as a failing backend does; times 0 stops the failing.
     */
    fun failNext(pathPrefix: String, status: Int, times: Int = 1) {
        synchronized(lock) { if (times > 0) failures[pathPrefix] = status to times else failures.remove(pathPrefix) }
    }

    // ---------------------------------------------------------------- state

    private class Fail(val status: Int, override val message: String, val code: String, val field: String? = null) : Exception(message)

    private class Otp(val code: String) {
        var failures = 0
    }

    private class Link(val guid: String, var state: String, var default: Boolean = false)

    private class Activation(val id: String, val phone: String, val instanceId: String, var termsVersion: Double) {
        var otp: Otp? = null
        var verified = false
        var pin: String? = null
        var pinFailures = 0
        var pushHandle: String? = null
        val links = mutableListOf<Link>()
        val pendingLinks = LinkedHashMap<String, Otp>()
    }

    private class Token(val access: String, val refresh: String, val activationId: String, val customerGuid: String?, val expiresAt: Long)

    private class Ctx(val request: RecordedRequest, val params: Map<String, String>) {
        var token: Token? = null
        val text: String = request.body.clone().readUtf8()
        val body: JsonObject by lazy {
            if (text.isBlank()) JsonObject() else try {
                JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                throw Fail(400, "Request body is not a JSON object", "invalid_request")
            }
        }
        operator fun get(name: String): String = params.getValue(name)
        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
    }

    private class Route(val method: String, val parts: List<String>, val auth: Boolean, val handler: (Ctx) -> MockResponse)

    private val lock = Any()
    private var started = false
    private val random = SecureRandom()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val seed: JsonObject
    private val terms: JsonObject
    private val limits: JsonObject
    private val customers = LinkedHashMap<String, JsonObject>()
    private val offerings = HashMap<String, JsonObject>()
    private val articles = HashMap<String, String>()
    private val activations = HashMap<String, Activation>()
    private val tokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, Token>()
    private val activationsPerPhone = HashMap<String, Int>()
    private val sms = mutableListOf<Pair<String, String>>()
    private val codes = mutableListOf<Pair<String, String>>()
    private val recorded = mutableListOf<RecordedRequest>()
    private val failures = LinkedHashMap<String, Pair<Int, Int>>()
    private val routes = mutableListOf<Route>()
    private var serial = 5001

    init {
        val stream = WelroLinBackend::class.java.getResourceAsStream(seedResource)
            ?: error("Seed $seedResource not found on the class path")
        seed = stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
        resolveDates(seed, System.currentTimeMillis())
        terms = seed.getAsJsonObject("terms")
        limits = seed.getAsJsonObject("limits") ?: JsonObject()
        seed.objs("customers").forEach { customers[it.str("customerGuid")!!] = it }
        seed.objs("offerings").forEach { offerings[it.str("productOfferingId")!!] = it }
        seed.getAsJsonObject("articles")?.entrySet()?.forEach { (k, v) -> articles[k] = v.asString }
        registerRoutes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
    }

    private fun limit(name: String, default: Int) = limits.get(name)?.asInt ?: default

    // ---------------------------------------------------------------- dispatch

    private fun route(method: String, path: String, auth: Boolean, handler: (Ctx) -> MockResponse) {
        routes += Route(method, path.split('/'), auth, handler)
    }

    private fun handle(request: RecordedRequest): MockResponse = synchronized(lock) {
        recorded += request
        val path = request.path.orEmpty()
        failures.entries.firstOrNull { (prefix, _) -> path.removePrefix(BASE_PATH).startsWith(prefix) }?.let {
            val (prefix, failure) = it
            if (failure.second > 1) failures[prefix] = failure.first to failure.second - 1 else failures.remove(prefix)
            return errorResponse(Fail(failure.first, "Failure set by the test for $path", "test_failure"))
        }
        try {
            val segments = request.requestUrl?.pathSegments?.dropLastWhile { it.isEmpty() }
                ?: throw Fail(400, "Bad request line", "invalid_request")
            if (segments.take(2) != BASE_SEGMENTS) throw Fail(404, "No such endpoint: ${request.path}", "not_found")
            val path = segments.drop(2)
            var wrongMethod = false
            for (r in routes) {
                val params = match(r.parts, path) ?: continue
                if (r.method != request.method) {
                    wrongMethod = true
                    continue
                }
                val ctx = Ctx(request, params)
                if (r.auth) ctx.token = authorize(request)
                return r.handler(ctx)
            }
            if (wrongMethod) throw Fail(405, "Method ${request.method} not allowed on ${request.path}", "method_not_allowed")
            throw Fail(404, "No such endpoint: ${request.method} ${request.path}", "not_found")
        } catch (f: Fail) {
            errorResponse(f)
        } catch (e: Exception) {
            e.printStackTrace()
            MockResponse().setResponseCode(500).setBody("Internal server error")
        }
    }

    private fun match(parts: List<String>, path: List<String>): Map<String, String>? {
        if (parts.size != path.size) return null
        val params = HashMap<String, String>()
        parts.forEachIndexed { i, p ->
            if (p.startsWith("{")) params[p.trim('{', '}')] = path[i] else if (p != path[i]) return null
        }
        return params
    }

    private fun authorize(request: RecordedRequest): Token {
        val raw = request.getHeader("Authorization")?.trim()?.removePrefix("Bearer ")?.trim()
        val token = raw?.let { tokens[it] } ?: throw Fail(401, "Missing or unknown access token", "unauthorized")
        if (token.expiresAt < System.currentTimeMillis()) {
            tokens.remove(token.access)
            throw Fail(401, "Access token has expired", "unauthorized")
        }
        return token
    }

    // ---------------------------------------------------------------- responses

    private fun json(status: Int, body: JsonElement): MockResponse = MockResponse()
        .setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

    private fun noContent() = MockResponse().setResponseCode(204)

    private fun errorResponse(f: Fail) = json(f.status, obj("message" to f.message, "field" to f.field, "code" to f.code))

    private fun obj(vararg entries: Pair<String, Any?>): JsonObject = JsonObject().apply {
        entries.forEach { (k, v) ->
            when (v) {
                null -> Unit
                is JsonElement -> add(k, v)
                else -> add(k, gson.toJsonTree(v))
            }
        }
    }

    private fun strip(e: JsonElement): JsonElement = when (e) {
        is JsonObject -> JsonObject().also { o -> e.entrySet().forEach { (k, v) -> if (!isServerOnly(k)) o.add(k, strip(v)) } }
        is JsonArray -> JsonArray().also { a -> e.forEach { a.add(strip(it)) } }
        else -> e
    }

    private fun isServerOnly(key: String) = key.startsWith("_") && !key.startsWith("__")

    // ---------------------------------------------------------------- routes

    private fun registerRoutes() {
        route("POST", "activations/terms", false) { json(200, strip(terms)) }
        route("PUT", "activations/{activationId}/terms", false, ::acceptTerms)
        route("POST", "activations", false, ::activate)
        route("POST", "activations/{activationId}/otp", false, ::verifyOtp)
        route("POST", "activations/{activationId}/login", false, ::login)
        route("POST", "activations/{activationId}/token/refresh", true, ::refresh)
        route("POST", "activations/{activationId}/pin", true, ::setPin)
        route("GET", "activations/{activationId}/links", true) { json(200, linksJson(ownActivation(it))) }
        route("PUT", "activations/{activationId}/links/{customerGuid}/select", true, ::selectLink)
        route("POST", "activations/{activationId}/links", true, ::createLink)
        route("PUT", "activations/{activationId}/links/{customerGuid}/state/{state}", true, ::setLinkState)
        route("PUT", "activations/{activationId}/updatePushHandle", true) {
            ownActivation(it).pushHandle = it.body.str("pushHandle")
            noContent()
        }
        route("GET", "customer-event/customers/{customerGuid}/events", true, ::events)
        route("GET", "customer-case/customers/{customerGuid}/categories", true) {
            customer(it)
            // Hidden categories (such as DELIVERY) are filed by the app itself and never offered to pick.
            json(200, strip(JsonArray().apply { seed.objs("caseCategories").filterNot { c -> c.bool("_hidden") }.forEach(::add) }))
        }
        route("POST", "customer-case/customers/{customerGuid}/cases", true, ::createCase)
        route("GET", "api-cms/articles/{articleId}", false) {
            val body = articles[it["articleId"]] ?: throw Fail(404, "No article ${it["articleId"]}", "article_not_found")
            json(200, obj("body" to body))
        }
        route("GET", "api-cms/tv/channels", true) { json(200, obj("data" to strip(seed.arr("tvChannels")))) }
        route("GET", "api-cms/tv/packages", true) { json(200, obj("data" to strip(seed.arr("tvPackages")))) }
        route("GET", "customer-product/customers/{customerGuid}/products", true) {
            val c = customer(it)
            json(200, productsJson(c.arr("availableActions"), c.arr("products")))
        }
        route("GET", "customer-product/customers/{customerGuid}/products/{productId}", true) {
            val c = customer(it)
            val top = c.objs("products").firstOrNull { p -> findProduct(p, it["productId"]) != null }
                ?: throw Fail(404, "No product ${it["productId"]}", "product_not_found")
            json(200, productsJson(JsonArray(), JsonArray().apply { add(top) }))
        }
        route("GET", "customer-product/customers/{customerGuid}/offeringConfigurations", true, ::offeringConfigurations)
        route("POST", "customer-product/customers/{customerGuid}/products/{productId}/actions/validate", true) {
            checkAction(customer(it), it["productId"], it.body)
            noContent()
        }
        route("POST", "customer-product/customers/{customerGuid}/products/{productId}/actions", true, ::commitAction)
        route("GET", "cache-warm-up/customers/{customerGuid}/warm-up", false) {
            if (customers[it["customerGuid"]] == null) throw Fail(404, "Unknown customer", "customer_not_found")
            noContent()
        }
        route("GET", "billing/customers/{customerGuid}/invoices/history", true) {
            val list = JsonArray()
            customer(it).objs("invoices").forEach { inv -> list.add(strip(inv).asJsonObject.apply { remove("relatedTransactions") }) }
            json(200, obj("serverDateTime" to iso(System.currentTimeMillis()), "invoiceList" to list))
        }
        route("GET", "billing/customers/{customerGuid}/invoices/{invoiceNumber}/details", true) {
            json(200, obj("serverDateTime" to iso(System.currentTimeMillis()), "invoice" to strip(invoice(it))))
        }
        route("GET", "billing/customers/{customerGuid}/invoices/{invoiceNumber}/debtCollectionURL", true) {
            val inv = invoice(it)
            val url = inv.str("_debtCollectionUrl")
            if (inv.str("reminderStatus") != "inkasso" || url == null) {
                throw Fail(404, "Invoice ${it["invoiceNumber"]} is not in debt collection", "not_in_debt_collection")
            }
            json(200, obj("url" to url))
        }
        route("GET", "billing/customers/{customerGuid}/invoices/{documentNumber}", true, ::document)
        route("GET", "billing/customers/{customerGuid}/invoiceSettings", true) { json(200, strip(invoiceSettings(customer(it)))) }
        route("GET", "billing/customers/{customerGuid}/netspayment/{netsPaymentType}/url", true) {
            val c = customer(it)
            val type = netsType(it)
            // The returned URL points at this server's own nets page rather than a Nets payment
            // window, and that page only offers links back to the callback with status ok, cancel
            // or error.
            json(200, obj("url" to "${baseUrl}nets/$type?customer=${c.str("customerGuid")}"))
        }
        route("POST", "billing/customers/{customerGuid}/netspayment/confirm/{netsPaymentType}", true, ::confirmNets)
        route("POST", "billing/customers/{customerGuid}/invoices/{invoiceNumber}/payment/initiate", true, ::initPayment)
        route("GET", "nets/{netsPaymentType}", false) {
            val type = netsType(it)
            MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<html><body><h1>Nets: $type</h1>" + listOf("ok", "cancel", "error").joinToString("") { s ->
                    "<p><a href=\"$NETS_CALLBACK?status=$s\">$s</a></p>"
                } + "</body></html>"
            )
        }
    }

    // ---------------------------------------------------------------- activation

    private fun activation(c: Ctx): Activation =
        activations[c["activationId"]] ?: throw Fail(404, "Unknown activation ${c["activationId"]}", "activation_not_found")

    private fun ownActivation(c: Ctx): Activation {
        val a = activation(c)
        if (c.token!!.activationId != a.id) throw Fail(403, "The access token belongs to another activation", "forbidden")
        return a
    }

    private fun acceptTerms(c: Ctx): MockResponse {
        val a = activation(c)
        val version = c.body.dbl("version") ?: throw Fail(400, "version is required", "invalid_request", "version")
        if (version > termsVersion()) throw Fail(400, "Unknown terms version $version", "terms_version_unknown", "version")
        a.termsVersion = version
        return noContent()
    }

    private fun termsVersion() = terms.get("version").asDouble

    private fun activate(c: Ctx): MockResponse {
        val b = c.body
        val phone = normalizePhone(b.str("phone_number"))
            ?: throw Fail(400, "Not a valid Norwegian mobile number", "phone_number_invalid", "phone_number")
        val instanceId = b.str("instance_id")?.takeIf { it.isNotBlank() }
            ?: throw Fail(400, "instance_id is required", "invalid_request", "instance_id")
        val accepted = b.dbl("terms_version") ?: 0.0
        if (accepted < termsVersion()) {
            throw Fail(400, "Terms version ${termsVersion()} must be accepted first", "terms_not_accepted", "terms_version")
        }
        val count = (activationsPerPhone[phone] ?: 0) + 1
        if (count > limit("activationsPerPhone", 3)) throw Fail(429, "Too many activations for this number", "too_many_attempts")
        activationsPerPhone[phone] = count
        val a = Activation(UUID.randomUUID().toString(), phone, instanceId, accepted)
        (seed.getAsJsonObject("phoneLinks")?.get(phone) as? JsonArray)?.filterIsInstance<JsonObject>()?.forEach { l ->
            customerById(l.str("customerId"))?.let { a.links += Link(it.str("customerGuid")!!, l.str("state") ?: NONE, l.bool("default")) }
        }
        a.otp = Otp(sendCode(phone))
        activations[a.id] = a
        return json(200, obj("activation_id" to a.id, "otp_channel" to "sms", "activation_receiver" to "+47$phone"))
    }

    private fun verifyOtp(c: Ctx): MockResponse {
        val a = activation(c)
        val b = c.body
        val otp = b.str("otp")?.filter { !it.isWhitespace() } ?: throw Fail(400, "otp is required", "invalid_request", "otp")
        return when (b.str("otp_target")) {
            "activation" -> {
                val pending = a.otp ?: throw Fail(400, "No code is pending for this activation", "otp_invalid", "otp")
                checkOtp(pending, otp)
                a.otp = null
                a.verified = true
                issue(a, null)
            }
            "customer_link" -> {
                if (!a.verified) throw Fail(403, "The activation is not verified", "activation_not_verified")
                val guid = b.str("customer_guid") ?: a.pendingLinks.keys.lastOrNull()
                val pending = guid?.let { a.pendingLinks[it] }
                    ?: throw Fail(400, "No code is pending for this customer link", "otp_invalid", "customer_guid")
                checkOtp(pending, otp)
                a.pendingLinks.remove(guid)
                a.links.removeAll { it.guid == guid }
                a.links += Link(guid, ACCEPTED)
                issue(a, null)
            }
            else -> throw Fail(400, "otp_target must be activation or customer_link", "invalid_request", "otp_target")
        }
    }

    private fun checkOtp(pending: Otp, otp: String) {
        val max = limit("otpAttempts", 3)
        if (pending.failures >= max) throw Fail(429, "Too many wrong codes", "too_many_attempts")
        if (pending.code != otp) {
            pending.failures++
            if (pending.failures >= max) throw Fail(429, "Too many wrong codes", "too_many_attempts")
            throw Fail(400, "Wrong code, ${max - pending.failures} attempts left", "otp_invalid", "otp")
        }
    }

    private fun setPin(c: Ctx): MockResponse {
        val a = ownActivation(c)
        val pin = c.body.str("pin")
        if (pin == null || !PIN.matches(pin)) throw Fail(400, "The PIN must be 4 digits", "pin_format_invalid", "pin")
        a.pin = pin
        a.pinFailures = 0
        return issue(a, c.token!!.customerGuid)
    }

    private fun login(c: Ctx): MockResponse {
        val a = activation(c)
        val max = limit("pinAttempts", 3)
        if (a.pinFailures >= max) throw Fail(429, "Too many wrong PINs, the activation is locked", "too_many_attempts")
        val pin = a.pin ?: throw Fail(400, "No PIN has been set for this activation", "pin_not_set")
        if (c.body.str("pin") != pin) {
            a.pinFailures++
            if (a.pinFailures >= max) throw Fail(429, "Too many wrong PINs, the activation is locked", "too_many_attempts")
            throw Fail(400, "Wrong PIN, ${max - a.pinFailures} attempts left", "pin_invalid", "pin")
        }
        a.pinFailures = 0
        return issue(a, null)
    }

    private fun refresh(c: Ctx): MockResponse {
        val a = ownActivation(c)
        val old = c.body.str("refresh_token")?.let { refreshTokens[it] }
        if (old == null || old.activationId != a.id) throw Fail(401, "Unknown refresh token", "unauthorized")
        listOf(old, c.token!!).forEach {
            tokens.remove(it.access)
            refreshTokens.remove(it.refresh)
        }
        return issue(a, old.customerGuid)
    }

    private fun issue(a: Activation, customerGuid: String?): MockResponse {
        val t = Token(newSecret(), newSecret(), a.id, customerGuid, System.currentTimeMillis() + limit("tokenMinutes", 15) * 60_000L)
        tokens[t.access] = t
        refreshTokens[t.refresh] = t
        return json(200, obj("access_token" to t.access, "refresh_token" to t.refresh, "expires" to iso(t.expiresAt), "token_type" to "Bearer"))
    }

    private fun newSecret(): String = ByteArray(24).also(random::nextBytes).let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun sendCode(phone: String): String {
        val code = String.format("%06d", random.nextInt(1_000_000))
        val text = "WelroLin: Din engangskode er $code"
        sms += "+47$phone" to text
        codes += phone to code
        println("SMS to +47$phone: $text")
        return code
    }

    // ---------------------------------------------------------------- customer links

    private fun customerById(id: String?) = customers.values.firstOrNull { it.str("customerId") == id }

    private fun linksJson(a: Activation) = JsonArray().apply {
        a.links.forEach { l ->
            val c = customers.getValue(l.guid)
            add(obj("customer_id" to c.str("customerId"), "customer_guid" to l.guid, "customer_name" to c.str("name"),
                "dateofbirth" to c.str("birthDate"), "verification_state" to l.state, "customer_summary" to c.str("summary"),
                "default_customer" to l.default))
        }
    }

    private fun selectLink(c: Ctx): MockResponse {
        val a = ownActivation(c)
        val link = a.links.firstOrNull { it.guid == c["customerGuid"] } ?: throw Fail(404, "No such customer link", "link_not_found")
        if (link.state != ACCEPTED) throw Fail(403, "The customer link is not verified", "link_not_verified")
        c.body.str("pushHandle")?.let { a.pushHandle = it }
        a.links.forEach { it.default = it === link }
        return issue(a, link.guid)
    }

    private fun createLink(c: Ctx): MockResponse {
        val a = ownActivation(c)
        val id = c.body.str("customer_id")?.trim()?.takeIf { it.isNotEmpty() }
            ?: throw Fail(400, "customer_id is required", "invalid_request", "customer_id")
        val customer = customerById(id) ?: throw Fail(404, "No customer with number $id", "customer_not_found", "customer_id")
        val guid = customer.str("customerGuid")!!
        if (a.links.any { it.guid == guid && it.state == ACCEPTED }) throw Fail(409, "Customer $id is already linked", "already_linked", "customer_id")
        val phone = customer.str("phone") ?: throw Fail(400, "Customer $id has no mobile number", "no_destination", "customer_id")
        a.pendingLinks.remove(guid)
        a.pendingLinks[guid] = Otp(sendCode(phone))
        return json(200, obj("masked_destination_target" to "+47 *** ** ${phone.takeLast(3)}", "customer_guid" to guid))
    }

    private fun setLinkState(c: Ctx): MockResponse {
        val a = ownActivation(c)
        val state = c["state"].lowercase()
        if (state != ACCEPTED && state != DENIED) throw Fail(400, "State must be accepted or denied", "invalid_state", "state")
        val link = a.links.firstOrNull { it.guid == c["customerGuid"] } ?: throw Fail(404, "No such customer link", "link_not_found")
        if (state == DENIED) a.links.remove(link) else link.state = ACCEPTED
        return json(200, linksJson(a))
    }

    private fun customer(c: Ctx): JsonObject {
        val guid = c["customerGuid"]
        val a = activations[c.token!!.activationId]
        if (a == null || a.links.none { it.guid == guid && it.state == ACCEPTED }) {
            throw Fail(403, "Customer $guid is not linked to this activation", "forbidden")
        }
        return customers[guid] ?: throw Fail(403, "Customer $guid is not linked to this activation", "forbidden")
    }

    // ---------------------------------------------------------------- events and cases

    private fun events(c: Ctx): MockResponse {
        val events = strip(customer(c).arr("events"))
        return json(200, obj("data" to obj("customerLink" to obj("customerEvents" to events, "serverDateTime" to iso(System.currentTimeMillis())))))
    }

    private fun createCase(c: Ctx): MockResponse {
        val cust = customer(c)
        val b = c.body
        val category = seed.objs("caseCategories").firstOrNull { it.str("key") == b.str("caseType") }
            ?: throw Fail(400, "Unknown case type ${b.str("caseType")}", "invalid_case_type", "caseType")
        val subject = b.str("subject")?.takeIf { it.isNotBlank() } ?: throw Fail(400, "subject is required", "invalid_request", "subject")
        val description = b.str("description")?.takeIf { it.isNotBlank() }
            ?: throw Fail(400, "description is required", "invalid_request", "description")
        val productId = b.str("productId")
        if (productId != null && cust.objs("products").none { findProduct(it, productId) != null }) {
            throw Fail(400, "Unknown product $productId", "product_not_found", "productId")
        }
        val parent = b.str("relatedTo")?.let { symbol ->
            cust.objs("events").firstOrNull { it.str("__typename") == "Case" && it.str("symbol") == symbol }
                ?: throw Fail(400, "No case $symbol", "case_not_found", "relatedTo")
        }
        val n = serial++
        val now = iso(System.currentTimeMillis())
        val event = obj("__typename" to "Case", "caseId" to "CASE-$n", "symbol" to "SAK-$n", "topic" to subject,
            "description" to description, "translatedTypeName" to (category.str("translatedName") ?: "Henvendelse"),
            "status" to "open", "translatedStatus" to "Mottatt", "productId" to productId, "created" to now, "updated" to now)
        if (parent != null) {
            parent.arr("relatedEvents").add(event)
            parent.addProperty("updated", now)
        } else {
            cust.arr("events").add(event)
        }
        return json(201, obj("caseId" to "CASE-$n", "symbol" to "SAK-$n"))
    }

    // ---------------------------------------------------------------- products and actions

    private fun productsJson(actions: JsonArray, products: JsonArray) = obj("data" to obj("customerLink" to obj(
        "availableActions" to JsonArray(),
        "customerProductsAndOrders" to obj("availableActions" to strip(actions), "products" to strip(products))
    )))

    private fun findProduct(p: JsonObject, id: String): JsonObject? =
        if (p.str("productId") == id) p else p.objs("children").firstNotNullOfOrNull { findProduct(it, id) }

    private fun product(cust: JsonObject, id: String): JsonObject =
        cust.objs("products").firstNotNullOfOrNull { findProduct(it, id) } ?: throw Fail(400, "Unknown product $id", "product_not_found", "productId")

    private fun actionLists(cust: JsonObject, productId: String?): List<JsonArray> {
        if (productId == null || productId.equals(NEW, true)) return listOf(cust.arr("availableActions"))
        val lists = mutableListOf<JsonArray>()
        fun walk(e: JsonElement) {
            when (e) {
                is JsonObject -> e.entrySet().forEach { (k, v) ->
                    if (k == "availableActions" && v is JsonArray) lists += v else if (k != "children") walk(v)
                }
                is JsonArray -> e.forEach(::walk)
                else -> Unit
            }
        }
        walk(product(cust, productId))
        return lists
    }

    private fun offeringFor(cust: JsonObject, productId: String?, offeringId: String): JsonObject {
        val available = actionLists(cust, productId).flatMap { it.filterIsInstance<JsonObject>() }.any { it.str("productOfferingId") == offeringId }
        val offering = offerings[offeringId]
        if (!available || offering == null) {
            throw Fail(400, "Action $offeringId is not available for ${productId ?: "the customer"}", "action_not_available", "productOfferingId")
        }
        return offering
    }

    private fun offeringConfigurations(c: Ctx): MockResponse {
        val cust = customer(c)
        val offeringId = c.query("productOfferingId") ?: throw Fail(400, "productOfferingId is required", "invalid_request", "productOfferingId")
        return json(200, JsonArray().apply { add(strip(offeringFor(cust, c.query("productId"), offeringId))) })
    }

    private class Checked(val offering: JsonObject, val values: Map<String, List<String>>)

    private fun checkAction(cust: JsonObject, productId: String, body: JsonObject): List<Checked> {
        val items = body.objs("items")
        if (items.isEmpty()) throw Fail(400, "items must hold at least one item", "invalid_request", "items")
        return items.map { item ->
            val offeringId = item.str("productOfferingId") ?: throw Fail(400, "productOfferingId is required", "invalid_request", "productOfferingId")
            val offering = offeringFor(cust, productId, offeringId)
            val values = LinkedHashMap<String, MutableList<String>>()
            item.objs("characteristics").forEach { ch ->
                val id = ch.str("characteristicId") ?: throw Fail(400, "characteristicId is required", "invalid_request", "characteristicId")
                val list = values.getOrPut(id) { mutableListOf() }
                (ch.get("values") as? JsonArray)?.forEach { v -> if (!v.isJsonNull) list += v.asString.trim() }
            }
            val specs = offering.objs("characteristicSpecs")
            values.keys.filter { it != "serial_no" && specs.none { s -> s.str("characteristicId") == it } }.forEach {
                throw Fail(400, "Unknown characteristic $it for $offeringId", "characteristic_unknown", it)
            }
            specs.forEach { spec -> checkValues(spec, values[spec.str("characteristicId")]?.filter { it.isNotEmpty() } ?: emptyList()) }
            Checked(offering, values)
        }
    }

    private fun checkValues(spec: JsonObject, values: List<String>) {
        val id = spec.str("characteristicId")!!
        val label = spec.str("label") ?: id
        if (values.isEmpty()) {
            if (spec.bool("required")) throw Fail(400, "$label is required", "characteristic_missing", id)
            return
        }
        if (values.size > 1 && !spec.bool("multiple")) throw Fail(400, "$label takes a single value", "characteristic_invalid", id)
        val options = spec.objs("options").mapNotNull { it.str("optionValue") }
        values.forEach { v ->
            val ok = when {
                options.isNotEmpty() -> v in options
                spec.str("type").equals("INTEGER", true) || spec.str("type").equals("LONG", true) -> v.toLongOrNull() != null
                spec.str("type").equals("DOUBLE", true) -> v.toDoubleOrNull() != null
                spec.str("type").equals("BOOLEAN", true) -> v == "true" || v == "false"
                else -> true
            }
            if (!ok) throw Fail(400, "'$v' is not a valid value for $label", "characteristic_invalid", id)
        }
    }

    private fun commitAction(c: Ctx): MockResponse {
        val cust = customer(c)
        val productId = c["productId"]
        checkAction(cust, productId, c.body).forEach { checked ->
            val offering = checked.offering
            val offeringId = offering.str("productOfferingId")!!
            val chosen = checked.values.filterKeys { it != "serial_no" }
            var target: String? = productId.takeUnless { it.equals(NEW, true) }
            when (offering.str("_effect")) {
                "create" -> {
                    val created = offering.getAsJsonObject("_product")?.deepCopy() ?: JsonObject()
                    target = "P-" + (100000 + random.nextInt(900000))
                    created.addProperty("productId", target)
                    created.add("characteristicValues", JsonArray())
                    chosen.forEach { (id, vs) -> setCharacteristic(created, id, vs, offering) }
                    cust.arr("products").add(created)
                    removeAction(actionLists(cust, productId), offeringId)
                }
                "consume" -> removeAction(actionLists(cust, productId), offeringId)
                else -> {
                    val p = product(cust, target ?: throw Fail(400, "$offeringId needs an existing product", "product_not_found", "productId"))
                    chosen.forEach { (id, vs) -> setCharacteristic(p, id, vs, offering) }
                }
            }
            val n = serial++
            val now = iso(System.currentTimeMillis())
            cust.arr("events").add(obj("__typename" to "Action", "orderRequestId" to "OR-$n", "translatedTypeName" to "Bestilling",
                "translatedOmOrderState" to "Mottatt", "productId" to (target ?: NEW), "created" to now, "updated" to now,
                "productAction" to obj("productOfferingId" to offeringId, "translatedId" to offering.str("productOfferingDescription"))))
        }
        return noContent()
    }

    private fun removeAction(lists: List<JsonArray>, offeringId: String) = lists.forEach { list ->
        list.filterIsInstance<JsonObject>().filter { it.str("productOfferingId") == offeringId }.forEach { list.remove(it) }
    }

    private fun setCharacteristic(product: JsonObject, id: String, values: List<String>, offering: JsonObject) {
        val spec = offering.objs("characteristicSpecs").firstOrNull { it.str("characteristicId") == id }
        val options = spec?.objs("options")?.filter { it.str("optionValue") in values } ?: emptyList()
        val display = values.joinToString(", ")
        // An integer option's description only labels the order form; the product keeps the number,
        // which the app words itself (the licence count as "%1$s licenses").
        val translated = if (spec?.str("type") == "INTEGER") display else options.mapNotNull { it.str("optionDescription") }.joinToString(", ")
        putCharacteristic(product, id, display, translated.ifEmpty { null })
        options.mapNotNull { it.getAsJsonObject("_sets") }.forEach { sets ->
            sets.entrySet().forEach { (k, v) ->
                if (k.startsWith("product.")) product.add(k.removePrefix("product."), v) else putCharacteristic(product, k, v.asString, null)
            }
        }
    }

    private fun putCharacteristic(product: JsonObject, id: String, display: String, translated: String?) {
        val existing = product.objs("characteristicValues").firstOrNull { it.str("characteristicSpecId") == id }
        val target = existing ?: obj("characteristicSpecId" to id, "valueType" to "STRING", "characteristicPlacements" to listOf("DETAIL_TABLE"))
            .also { product.arr("characteristicValues").add(it) }
        target.addProperty("displayValue", display)
        if (translated == null) target.remove("translatedDisplayValue") else target.addProperty("translatedDisplayValue", translated)
    }

    // ---------------------------------------------------------------- billing

    private fun invoice(c: Ctx): JsonObject = customer(c).objs("invoices").firstOrNull { it.str("invoiceNumber") == c["invoiceNumber"] }
        ?: throw Fail(404, "No invoice ${c["invoiceNumber"]}", "invoice_not_found")

    private fun invoiceSettings(cust: JsonObject): JsonObject = cust.getAsJsonObject("invoiceSettings")
        ?: obj("avtalegiroEnabled" to false).also { cust.add("invoiceSettings", it) }

    private fun netsType(c: Ctx): String = c["netsPaymentType"].takeIf { it in NETS_TYPES }
        ?: throw Fail(400, "Unknown payment type ${c["netsPaymentType"]}", "payment_type_invalid", "netsPaymentType")

    /**
     * Confirming sets AvtaleGiro on for the customer and tags every open invoice that is not in
     * debt collection. The path names the type, and only that type is read; nothing from the Nets
     * page is checked.
     */
    private fun confirmNets(c: Ctx): MockResponse {
        val cust = customer(c)
        val type = netsType(c)
        val settings = invoiceSettings(cust)
        settings.addProperty("avtalegiroEnabled", true)
        if (type == "AVTALEGIRO_AND_EINVOICE") settings.addProperty("lastKnownInvoiceFormat", "E_INVOICE")
        cust.objs("invoices").filter { it.str("paymentStatus") != "fully_paid" && it.str("reminderStatus") != "inkasso" }
            .forEach { addTag(it, "avtalegiro") }
        return noContent()
    }

    /**
     * No payment is started here. The invoice only gets the vipps_payment_processing tag, and the
     * deep link carries the remaining amount and a random order id that no Vipps system knows.
     */
    private fun initPayment(c: Ctx): MockResponse {
        val inv = invoice(c)
        val number = inv.str("invoiceNumber")!!
        val remaining = inv.get("remainingAmount")?.asDouble ?: 0.0
        if (inv.str("paymentStatus") == "fully_paid" || remaining <= 0.0) throw Fail(400, "Invoice $number is already paid", "invoice_already_paid")
        if (inv.str("reminderStatus") == "inkasso") throw Fail(400, "Invoice $number is in debt collection", "invoice_in_debt_collection")
        addTag(inv, "vipps_payment_processing")
        val amount = String.format(Locale.US, "%.2f", remaining)
        return json(200, obj("deepLink" to "vipps://payment?invoice=$number&amount=$amount&orderId=${UUID.randomUUID()}"))
    }

    private fun addTag(inv: JsonObject, tag: String) {
        val tags = inv.str("statusTags")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        if (tag !in tags) inv.addProperty("statusTags", (tags + tag).joinToString(","))
    }

    /**
     * The document is made on the spot from its seed title and number. It is either a bare HTML
     * page or a one-page PDF that shows just that text, not a stored invoice document.
     */
    private fun document(c: Ctx): MockResponse {
        val number = c["documentNumber"]
        val doc = customer(c).getAsJsonObject("documents")?.getAsJsonObject(number)
            ?: throw Fail(404, "No document $number", "document_not_found")
        val title = doc.str("title") ?: number
        return if (doc.str("format").equals("html", true)) {
            MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>Dokument $number</p></body></html>")
        } else {
            MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf").setBody(Buffer().write(pdf("$title ($number)")))
        }
    }

    private fun pdf(text: String): ByteArray {
        val safe = text.map { if (it.code in 32..126) it else '?' }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        val stream = "BT /F1 18 Tf 72 760 Td ($safe) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    // ---------------------------------------------------------------- helpers

    private fun normalizePhone(raw: String?): String? {
        var digits = raw?.filter { !it.isWhitespace() && it != '-' }?.removePrefix("+") ?: return null
        if (digits.startsWith("00")) digits = digits.drop(2)
        if (digits.length == 10 && digits.startsWith("47")) digits = digits.drop(2)
        return digits.takeIf { it.length == 8 && it.all(Char::isDigit) && (it[0] == '4' || it[0] == '9') }
    }

    private fun iso(millis: Long): String = format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", millis)

    private fun format(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(millis)

    private fun resolveDates(e: JsonElement, now: Long) {
        fun resolved(v: JsonElement): JsonElement? {
            val s = (v as? JsonPrimitive)?.takeIf { it.isString }?.asString ?: return null
            val m = RELATIVE.matchEntire(s) ?: return null
            val amount = m.groupValues[2].takeIf { it.isNotEmpty() }?.toLong() ?: 0L
            val unit = when (m.groupValues[3]) { "h" -> 3_600_000L; "m" -> 60_000L; else -> 86_400_000L }
            val millis = now + amount * unit
            return JsonPrimitive(if (m.groupValues[1] == "now") iso(millis) else format("yyyy-MM-dd", millis))
        }
        when (e) {
            is JsonObject -> e.keySet().toList().forEach { k -> resolved(e.get(k))?.let { e.add(k, it) } ?: resolveDates(e.get(k), now) }
            is JsonArray -> for (i in 0 until e.size()) resolved(e.get(i))?.let { e.set(i, it) } ?: resolveDates(e.get(i), now)
            else -> Unit
        }
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.dbl(key: String): Double? = get(key)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asDouble }.getOrNull() }

    private fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    private fun JsonObject.objs(key: String): List<JsonObject> = (get(key) as? JsonArray)?.filterIsInstance<JsonObject>() ?: emptyList()

    private fun JsonObject.arr(key: String): JsonArray = get(key) as? JsonArray ?: JsonArray().also { add(key, it) }

    private companion object {
        const val BASE_PATH = "/self-service/v1.0/"
        val BASE_SEGMENTS = listOf("self-service", "v1.0")
        const val NONE = "none"
        const val ACCEPTED = "accepted"
        const val DENIED = "denied"
        const val NEW = "NEW"
        val NETS_TYPES = setOf("AVTALEGIRO", "AVTALEGIRO_AND_EINVOICE")
        const val NETS_CALLBACK = "https://www.provider.example/minside/faktura/oversikt"
        val PIN = Regex("\\d{4}")
        val RELATIVE = Regex("\\$(now|date)(?:([+-]\\d+)([dhm]))?")
    }
}
