// Stand-in for the app's own backend (the HTTP API of server/RetrofitSoltetraApi.kt) and the place search.
// Test scope only. An HTTP server on localhost (JDK com.sun.net.httpserver); state in memory, seeded from
// stubs/backend-data.json; it keeps what the app sends and hands it back in changes with continuation tokens.
package standin.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Start with [StandInBackend.start] (port and base path from BuildConfig.API_URL, localhost:18080 by default),
 * stop with [stop]. Tests can read what arrived ([received]), add an astrologer message ([postAstrologerMessage]),
 * set what questions get in answer ([setQuestionAnswer]: next action, purchase scheme), the app's next action
 * ([setNextAction], e.g. SHOW_PAYWALL) and settings ([setApplicationSettings]), forget all issued auth tokens
 * ([revokeAuthTokens], the next call gets 401) and switch a maintenance window on ([setUnavailable], calls get 503
 * with Retry-After).
 */
class StandInBackend(
    val baseUrl: String = com.bravovel.soltetra.BuildConfig.API_URL,
    dataFile: File = findDataFile(),
) {
    /** One request as it arrived: method, path below the base path, query, headers and body. */
    class Received(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val seed: JsonObject = json.parseToJsonElement(dataFile.readText()).jsonObject
    private val uri = URI(baseUrl)
    private val apiPath = uri.path.let { if (it.endsWith("/")) it else "$it/" }
    private var server: HttpServer? = null

    val received: MutableList<Received> = CopyOnWriteArrayList()
    private val authTokens = HashMap<String, Customer>()
    private val customers = ArrayList<Customer>()
    private var nextMessageId = 1000L
    @Volatile private var unavailableRetryAfter: Long? = null
    /** What a question gets in answer, by its message status (ACCEPTED, NOT_ACCEPTED): next action and scheme. */
    private var questionAnswers: JsonObject = seed["questionAnswers"]!!.jsonObject
    /** The app's next actions by type (SHOW_PAYWALL). */
    private var nextActions: JsonObject = seed["nextActions"]!!.jsonObject

    /** How far this server's clock is ahead of the machine's (sent in X-SoltetraServerTimestamp). */
    @Volatile var clockOffsetMillis: Long = 0

    /** What the server knows about one customer (one device authorisation or a restored profile). */
    private inner class Customer(val id: Long) {
        var version = 0L
        var device: JsonElement = JsonNull
        var cuids: JsonElement = JsonArray(emptyList())
        var profile: JsonObject = buildJsonObject { put("completeness", "NOT_COMPLETE"); put("id", id) }
        var preferences: JsonElement = seed["preferences"]!!
        var settings: JsonObject = seed["applicationSettings"]!!.jsonObject
        val messages = LinkedHashMap<Long, Pair<Long, JsonObject>>()
        val content = LinkedHashMap<String, Pair<Long, JsonObject>>()
        var events = HashMap<String, JsonElement>()
        var eventsVersion = 0L
        /** The next actions are sent in the changes that follow a change of them. */
        var nextActionsVersion = touch()
        /** The birth chart (readings keep what the app reports), sent once; reads and likes come back as events. */
        var birthChart: JsonObject? = seed["birthChartData"]?.jsonObject
        val birthChartVersion = touch()
        /** Questionnaire forms by id, each linked to the astrologer message that brings it (messageId). */
        val forms = LinkedHashMap<String, JsonObject>()
        val formsVersion: Long
        val subscriptions: JsonElement = seed["subscriptions"]!!
        val facts = ArrayList<Pair<String, JsonElement>>()
        /** Deleted by another of the customer's clients: its tokens get 410 "PROFILE_DELETED". */
        var deletedElsewhere = false

        fun touch(): Long = ++version

        init {
            seed["messages"]?.jsonArray?.forEachIndexed { i, m ->
                addMessage(m.jsonObject, Instant.now().minusSeconds(3600L - i))
            }
            seed["content"]?.jsonArray?.forEach { c -> addContent(c.jsonObject) }
            seed["questionnaireForms"]?.jsonArray?.forEach { f ->
                val form = f.jsonObject
                val messageId = addMessage(form["message"]!!.jsonObject)
                forms[form["id"]!!.jsonPrimitive.content] = JsonObject(form - "message" + ("messageId" to JsonPrimitive(messageId)))
            }
            formsVersion = touch()
        }

        /** Sets [change] on the readings of the birth chart with these ids. */
        fun updateReadings(ids: List<JsonElement>, change: Pair<String, JsonElement>) {
            val chart = birthChart ?: return
            birthChart = JsonObject(chart + ("details" to JsonArray(chart["details"]!!.jsonArray.map { d ->
                val reading = d.jsonObject["reading"] as? JsonObject
                if (reading != null && reading["id"] in ids) JsonObject(d.jsonObject + ("reading" to JsonObject(reading + change))) else d
            })))
        }

        fun addMessage(fields: JsonObject, at: Instant = Instant.now()): Long {
            val id = nextMessageId++
            val m = JsonObject(fields + mapOf("id" to JsonPrimitive(id), "dateOfPost" to instant(at)))
            messages[id] = touch() to m
            return id
        }

        fun updateMessage(id: Long, change: Map<String, JsonElement>) {
            val (_, m) = messages[id] ?: return
            messages[id] = touch() to JsonObject(m + change)
        }

        fun addContent(c: JsonObject) {
            val date = LocalDate.now().plusDays(c["dayOffset"]?.jsonPrimitive?.long ?: 0L)
            val m = JsonObject(c - "dayOffset" + ("actualityDate" to JsonPrimitive(date.toString())))
            content[contentKey(m["kind"]?.jsonPrimitive?.content, m["id"]!!.jsonPrimitive.content)] = touch() to m
        }

        fun updateContent(kind: String?, id: String, change: Map<String, JsonElement>) {
            val key = content.keys.firstOrNull { it.endsWith(":$id") && (kind == null || it.startsWith("$kind:")) } ?: return
            val (_, c) = content[key]!!
            content[key] = touch() to JsonObject(c + change)
        }

        fun event(name: String, value: JsonElement) {
            events[name] = value
            eventsVersion = touch()
        }

        fun fact(what: String, body: JsonElement) {
            facts += what to body
            touch()
        }

        /** The changes since [since] (all of them for null), with the token of the current state. */
        fun changes(since: Long?): JsonObject {
            val from = since ?: -1L
            val eventsNow = if (eventsVersion > from) events else emptyMap()
            val eventNames = listOf(
                "contentConsumed", "favoriteContentAdded", "favoriteContentDeleted", "messagesReadEvent",
                "contentLiked", "contentDisliked", "questionAskedV4", "questionRejectedV3",
            )
            return buildJsonObject {
                put("continuationToken", "c$id-$version")
                put("customerProfile", profile)
                put("chat", buildJsonObject {
                    put("messages", JsonArray(messages.values.filter { it.first > from }.map { it.second }))
                })
                put("employeeProfiles", employeeProfiles())
                // All content once any changed: a horoscope takes its colour and number of the day from the same changes.
                put("content", JsonArray(if (content.values.any { it.first > from }) content.values.map { it.second } else emptyList()))
                put("preferences", preferences)
                if (nextActionsVersion > from) put("nextActions", nextActions)
                if (birthChartVersion > from) birthChart?.let { put("birthChartData", it) }
                if (formsVersion > from) put("questionnaireForms", JsonArray(forms.values.map { f ->
                    JsonObject(f.filterKeys { it in listOf("id", "availableForEdit", "messageId", "buttonText", "completeDate") })
                }))
                put("subscriptions", subscriptions)
                put("applicationSettings", JsonObject(settings + mapOf(
                    "products" to (seed["products"] ?: JsonArray(emptyList())),
                    "employeesForSelection" to selectableAstrologers(),
                    "events" to JsonObject(eventNames.associateWith { eventsNow[it] ?: JsonNull } +
                        eventsNow.filterKeys { it !in eventNames }),
                )))
            }
        }
    }

    fun start(): StandInBackend {
        val s = HttpServer.create(InetSocketAddress(uri.host, if (uri.port > 0) uri.port else 80), 0)
        s.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Throwable) {
                respond(exchange, 500, "text/plain", (e.toString()).toByteArray())
            } finally {
                exchange.close()
            }
        }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-backend").apply { isDaemon = true } }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Requests that arrived for [path] (below the base path, e.g. "device"). */
    fun received(method: String, path: String): List<Received> = received.filter { it.method == method && it.path == path }

    /** Forgets every issued auth token: the next request with one of them gets 401. */
    @Synchronized fun revokeAuthTokens() = authTokens.clear()

    /** While set, every API call answers 503 with this Retry-After (seconds); null ends it. */
    fun setUnavailable(retryAfterSeconds: Long?) {
        unavailableRetryAfter = retryAfterSeconds
    }

    /** Every customer's profile is deleted by another of its clients (the web, a second device). */
    @Synchronized fun deleteProfilesElsewhere() = customers.forEach { it.deletedElsewhere = true }

    /**
     * From now on every customer's questions of that message status (ACCEPTED, NOT_ACCEPTED) get [answer] (JSON:
     * nextAction, and purchaseSchemeMode and paywall as the app reads them).
     */
    @Synchronized fun setQuestionAnswer(messageStatus: String, answer: String) {
        questionAnswers = JsonObject(questionAnswers + (messageStatus to json.parseToJsonElement(answer)))
    }

    /** Every customer's next changes carry this next action of [type] (SHOW_PAYWALL; JSON: id, purchaseSchemeMode, paywall). */
    @Synchronized fun setNextAction(type: String, action: String) {
        nextActions = JsonObject(nextActions + (type to json.parseToJsonElement(action)))
        customers.forEach { it.nextActionsVersion = it.touch() }
    }

    /** Every customer's next changes carry these application settings (JSON: e.g. facebookOn) over the seed's. */
    @Synchronized fun setApplicationSettings(settings: String) =
        customers.forEach { it.settings = JsonObject(it.settings + json.parseToJsonElement(settings).jsonObject) }

    /** An astrologer writes to every customer (as the support team would). */
    @Synchronized fun postAstrologerMessage(authorId: Long, text: String, at: Instant = Instant.now()): Long =
        customers.map { it.addMessage(buildJsonObject { put("type", "MANUAL"); put("authorId", authorId); put("message", text) }, at) }.last()

    @Synchronized private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val fullPath = exchange.requestURI.rawPath
        val body = exchange.requestBody.readBytes()
        val bodyText = String(body)
        if (fullPath.startsWith("/places/")) {
            received += Received(method, fullPath, exchange.requestURI.rawQuery, headers(exchange), bodyText)
            return places(exchange, URLDecoder.decode(fullPath.removePrefix("/places/"), "UTF-8"))
        }
        if (!fullPath.startsWith(apiPath)) return respond(exchange, 404, "text/plain", "not found".toByteArray())
        val path = fullPath.removePrefix(apiPath)
        received += Received(method, path, exchange.requestURI.rawQuery, headers(exchange), bodyText)
        exchange.responseHeaders.add("X-SoltetraServerTimestamp", (Instant.now().toEpochMilli() + clockOffsetMillis).toString())
        unavailableRetryAfter?.let {
            exchange.responseHeaders.add("Retry-After", it.toString())
            return respond(exchange, 503, "text/plain", "maintenance".toByteArray())
        }
        if (method == "POST" && path == "device") return authorize(exchange, bodyText)
        if (method == "GET" && path.startsWith("photo/")) return photo(exchange)
        val customer = authTokens[exchange.requestHeaders.getFirst("X-SoltetraAuthKey") ?: ""]
            ?: return respond(exchange, 401, "text/plain", "unauthorized".toByteArray())
        if (customer.deletedElsewhere) return respond(exchange, 410, "application/json", "{\"message\":\"PROFILE_DELETED\"}".toByteArray())
        val parts = path.split('/')
        val jsonBody: JsonElement = if (bodyText.isNotBlank() && exchange.requestHeaders.getFirst("Content-Type")?.contains("json") == true)
            json.parseToJsonElement(bodyText) else JsonPrimitive(bodyText)
        val token = exchange.requestHeaders.getFirst("X-ContinuationToken")
        val since = sinceOf(customer, token)

        when {
            method == "GET" && parts[0] == "changes" ->
                return changes(exchange, customer, sinceOf(customer, parts.getOrNull(1)))
            method == "PUT" && path == "device" -> customer.device = jsonBody.also { customer.touch() }
            method == "PUT" && path == "profile/cuids" -> customer.cuids = jsonBody.jsonObject["cuids"]!!.also { customer.touch() }
            method == "PUT" && path == "profile" -> updateProfile(customer, jsonBody.jsonObject)
            method == "POST" && path.startsWith("profile/photo/") -> customer.fact("photo:${parts[2]}", JsonPrimitive(body.size))
            method == "DELETE" && path == "profile" -> {
                customers.remove(customer)
                authTokens.values.removeAll { it === customer }
                return respond(exchange, 200, "application/json", ByteArray(0))
            }
            method == "PUT" && path == "preferences" -> customer.preferences = jsonBody.also { customer.touch() }
            method == "POST" && path == "promocode" -> if (!applyPromoCode(customer, jsonBody.jsonObject)) {
                return respond(exchange, 400, "text/plain", "unknown promo code".toByteArray())
            }
            method == "POST" && path == "customer/actions" -> customer.fact("actions", jsonBody)
            method == "POST" && path.startsWith("application/rate") -> customer.fact(path, jsonBody)
            method == "PUT" && path == "message/read" -> readMessages(customer, jsonBody.jsonObject)
            method == "PUT" && parts[0] == "message" && parts[1] == "rate" ->
                customer.updateMessage(parts[2].toLong(), mapOf("markValue" to jsonBody.jsonObject["rating"]!!))
            method == "PUT" && parts[0] == "message" && parts[1] == "share" -> customer.fact(path, jsonBody)
            method == "DELETE" && parts[0] == "message" ->
                customer.updateMessage(parts[1].toLong(), mapOf("deleteDate" to instant(Instant.now())))
            method == "POST" && (path == "question" || path == "question/complete") -> askQuestion(customer, jsonBody.jsonObject)
            method == "POST" && path == "unaskedquestion" -> customer.fact(path, jsonBody)
            method == "GET" && path == "settings" -> return ok(exchange, customer.changes(null)["applicationSettings"]!!)
            method == "GET" && path == "astrologers" -> return ok(exchange, buildJsonObject { put("astrologerProfiles", astrologerProfiles()) })
            method == "POST" && path == "content/read" -> {
                val o = jsonBody.jsonObject
                customer.updateContent(o["type"]?.jsonPrimitive?.content, o["id"]!!.jsonPrimitive.content, mapOf("status" to JsonPrimitive("READ")))
                customer.event("contentConsumed", JsonObject(seed["contentConsumed"]!!.jsonObject + o - "consumed" + ("status" to JsonPrimitive("READ"))))
            }
            method == "POST" && path == "content/favorite" -> {
                val o = jsonBody.jsonObject
                customer.updateContent(o["type"]?.jsonPrimitive?.content, o["id"]!!.jsonPrimitive.content, mapOf("favorite" to JsonPrimitive(true)))
                customer.event("favoriteContentAdded", o)
            }
            method == "DELETE" && parts[0] == "content" && parts[1] == "favorite" -> {
                val type = exchange.requestURI.query?.substringAfter("type=", "")?.substringBefore('&')?.ifBlank { null }
                customer.updateContent(type, parts[2], mapOf("favorite" to JsonPrimitive(false)))
                customer.event("favoriteContentDeleted", buildJsonObject { put("id", parts[2].toLong()); put("type", type) })
            }
            method == "POST" && parts[0] == "content" && parts[1] == "share" -> customer.fact(path, jsonBody)
            parts[0] == "birthchart" -> {
                customer.fact("$method $path", jsonBody)
                when (path) {
                    "birthchart/read" -> {
                        customer.event("readingsReadEvent", jsonBody)
                        customer.updateReadings(jsonBody.jsonObject["ids"]!!.jsonArray, "readDate" to instant(Instant.now()))
                    }
                    // The like events name the readings by id, as the read event does.
                    "birthchart/like" -> {
                        val ids = JsonArray(jsonBody.jsonObject.values.single().jsonArray.map { it.jsonObject["id"]!! })
                        customer.event(if (method == "PUT") "readingsLiked" else "readingsLikeRemoved", buildJsonObject { put("ids", ids) })
                        customer.updateReadings(ids, "liked" to JsonPrimitive(method == "PUT"))
                    }
                }
            }
            method == "PUT" && path == "purchase/readOffer" -> customer.fact(path, jsonBody)
            // Receipts can't be verified here: they are kept, nothing is granted.
            method == "POST" && path == "purchase" -> customer.fact(path, jsonBody)
            method == "POST" && path == "purchase/historical" -> {
                customer.fact(path, jsonBody)
                return respond(exchange, 200, "application/json", ByteArray(0))
            }
            method == "GET" && parts[0] == "questionnaire-form" -> {
                val form = customer.forms[parts[1]] ?: return respond(exchange, 404, "text/plain", "no form".toByteArray())
                return ok(exchange, JsonObject(form.filterKeys { it == "header" || it == "formQuestions" }))
            }
            method == "PUT" && path == "questionnaire-form" -> {
                customer.fact(path, jsonBody)
                answerForm(customer, jsonBody.jsonObject)
            }
            method == "PUT" && path == "banner/showed" -> customer.fact(path, jsonBody)
            method == "POST" && path == "support" -> customer.fact(path, JsonPrimitive(bodyText))
            method == "POST" && path == "push/tap" -> customer.fact(path, jsonBody)
            method == "POST" && path == "push/delivered" -> {
                customer.fact(path, jsonBody)
                return respond(exchange, 200, "application/json", ByteArray(0))
            }
            method == "POST" && path == "profile/restore-by-auth-code" -> return ok(exchange, restoreByAuthCode(customer, jsonBody.jsonObject))
            method == "POST" && path == "auth-code/restore-by-email" -> {
                val email = jsonBody.jsonObject["email"]?.jsonPrimitive?.content
                val known = seed["authCodes"]?.jsonArray?.any { it.jsonObject["email"]?.jsonPrimitive?.content.equals(email, true) } == true
                return ok(exchange, buildJsonObject { put("result", if (known) "Restored" else "NotRestored") })
            }
            else -> return respond(exchange, 404, "text/plain", "no endpoint $method $path".toByteArray())
        }
        return changes(exchange, customer, since)
    }

    private fun authorize(exchange: HttpExchange, body: String): Unit {
        val request = json.parseToJsonElement(body).jsonObject
        val previous = request["previousAuthToken"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content
        val profileId = request["customerProfileId"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.long
        val known = customers.filterNot { it.deletedElsewhere }
        val customer = profileId?.let { id -> known.firstOrNull { it.id == id } }
            ?: previous?.let { authTokens[it] }
            ?: request["cuids"]?.jsonArray?.let { cuids -> known.firstOrNull { c -> c.cuids.jsonArray.any { it in cuids } } }
            ?: Customer(customers.size + 1L).also { customers += it }
        customer.device = request["device"] ?: JsonNull
        request["cuids"]?.let { customer.cuids = it }
        val token = UUID.randomUUID().toString()
        authTokens[token] = customer
        ok(exchange, buildJsonObject { put("authToken", token) })
    }

    private fun sinceOf(customer: Customer, token: String?): Long? {
        if (token.isNullOrBlank()) return null
        val m = Regex("c(\\d+)-(\\d+)").matchEntire(token) ?: return null
        return if (m.groupValues[1].toLong() == customer.id) m.groupValues[2].toLong() else null
    }

    private fun changes(exchange: HttpExchange, customer: Customer, since: Long?) = ok(exchange, customer.changes(since))

    private fun updateProfile(customer: Customer, body: JsonObject) {
        customer.profile = JsonObject(customer.profile + body + ("id" to JsonPrimitive(customer.id)))
        customer.touch()
    }

    private fun applyPromoCode(customer: Customer, body: JsonObject): Boolean {
        val code = body["code"]?.jsonPrimitive?.content ?: return false
        val promo = seed["promoCodes"]?.jsonArray?.firstOrNull { it.jsonObject["code"]?.jsonPrimitive?.content.equals(code, true) }
            ?.jsonObject ?: return false
        if (customer.facts.any { it.first == "promocode" && it.second.jsonPrimitive.content.equals(code, true) }) return false
        customer.fact("promocode", JsonPrimitive(code))
        val credits = customer.settings["creditsBalance"]!!.jsonPrimitive.int + promo["credits"]!!.jsonPrimitive.int
        customer.settings = JsonObject(customer.settings + ("creditsBalance" to JsonPrimitive(credits)))
        customer.addMessage(buildJsonObject { put("type", "TECHNICAL"); put("message", promo["message"]!!.jsonPrimitive.content) })
        return true
    }

    private fun readMessages(customer: Customer, body: JsonObject) {
        val read = body["messages"]?.jsonArray.orEmpty().map { it.jsonObject }
        read.forEach { r ->
            customer.updateMessage(r["id"]!!.jsonPrimitive.long, mapOf("readDate" to (r["readDate"] ?: instant(Instant.now()))))
        }
        customer.event("messagesReadEvent", buildJsonObject {
            put("messageIds", JsonArray(read.map { JsonPrimitive(it["id"]!!.jsonPrimitive.content) }))
        })
    }

    /**
     * A question is delivered when the customer has credits or free questions, or was delivered before (it costs
     * nothing again); one the server does not accept is kept as no message (the app shows its own and reports it as unasked).
     */
    private fun askQuestion(customer: Customer, body: JsonObject) {
        val quid = body["quid"]?.jsonPrimitive?.content ?: UUID.randomUUID().toString()
        val credits = customer.settings["creditsBalance"]!!.jsonPrimitive.int
        val free = customer.settings["freeQuestionsCount"]!!.jsonPrimitive.int
        val existing = customer.messages.values.firstOrNull { it.second["quid"]?.jsonPrimitive?.content == quid }?.second
        val accepted = existing != null || credits > 0 || free > 0
        if (existing == null && accepted) {
            customer.settings = JsonObject(customer.settings +
                if (free > 0) ("freeQuestionsCount" to JsonPrimitive(free - 1)) else ("creditsBalance" to JsonPrimitive(credits - 1)))
        }
        val status = if (accepted) "DELIVERED" else "NOT_PAID"
        val id = if (existing != null) {
            existing["id"]!!.jsonPrimitive.long.also { customer.updateMessage(it, mapOf("questionStatus" to JsonPrimitive(status))) }
        } else if (accepted) {
            customer.addMessage(buildJsonObject {
                put("type", "QUESTION"); put("message", body["message"]?.jsonPrimitive?.content ?: "")
                put("quid", quid); put("questionStatus", status)
            })
        } else null
        val messageStatus = if (accepted) "ACCEPTED" else "NOT_ACCEPTED"
        customer.event("questionAskedV4", JsonObject(questionAnswers[messageStatus]!!.jsonObject + buildJsonObject {
            put("id", id?.toString()); put("quid", quid); put("messageStatus", messageStatus)
        }))
    }

    /** Keeps the answers and the complete date of a questionnaire form, so it is fetched with them. */
    private fun answerForm(customer: Customer, body: JsonObject) {
        val id = body["formId"]!!.jsonPrimitive.content
        val form = customer.forms[id] ?: return
        val answers = body["answers"]!!.jsonArray.associate { it.jsonObject["questionId"]!!.jsonPrimitive.content to it.jsonObject["answer"]!! }
        customer.forms[id] = JsonObject(form + ("completeDate" to (body["completeDate"] ?: JsonNull)) + ("formQuestions" to
            JsonArray(form["formQuestions"]!!.jsonArray.map { q ->
                answers[q.jsonObject["id"]!!.jsonPrimitive.content]?.let { JsonObject(q.jsonObject + ("answerText" to it)) } ?: q
            })))
    }

    private fun restoreByAuthCode(customer: Customer, body: JsonObject): JsonObject {
        val code = body["authCode"]?.jsonPrimitive?.content
        val found = seed["authCodes"]?.jsonArray?.firstOrNull { it.jsonObject["code"]?.jsonPrimitive?.content == code }?.jsonObject
        return if (found != null) {
            updateProfile(customer, found["profile"]!!.jsonObject)
            buildJsonObject { put("result", "PROFILE_FOUND"); put("nextAction", "CHANGES") }
        } else {
            buildJsonObject {
                put("result", "PROFILE_NOT_FOUND_BY_CODE"); put("nextAction", "NOTHING")
                put("alert", buildJsonObject { put("title", "Code not found"); put("text", "Check the code and try again."); put("buttonText", "OK") })
            }
        }
    }

    private fun places(exchange: HttpExchange, query: String) {
        val found = seed["places"]?.jsonArray.orEmpty().filter { p ->
            val o = p.jsonObject
            listOf("primary", "fullNormalizedAddress", "engFullNormalizedAddress").any { k ->
                o[k]?.jsonPrimitive?.content?.contains(query.trim(), ignoreCase = true) == true
            }
        }
        ok(exchange, buildJsonObject { put("places", JsonArray(found)) })
    }

    /** A one-colour square per astrologer photo id. */
    private fun photo(exchange: HttpExchange) {
        val id = exchange.requestURI.path.substringAfterLast('/').toLongOrNull() ?: 0L
        val img = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val rgb = (0x404040 + (id * 0x2F1B3) % 0xBFBFBF).toInt()
        for (x in 0 until 8) for (y in 0 until 8) img.setRGB(x, y, rgb)
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(img, "png", out)
        respond(exchange, 200, "image/png", out.toByteArray())
    }

    private fun employeeProfiles() = JsonArray(seed["astrologers"]?.jsonArray.orEmpty().map { a ->
        val o = a.jsonObject
        buildJsonObject {
            listOf("id", "photoId", "name", "surname", "information", "expertise").forEach { k -> put(k, o[k] ?: JsonNull) }
            put("hiddenDate", JsonNull)
        }
    })

    private fun astrologerProfiles() = JsonArray(seed["astrologers"]?.jsonArray.orEmpty().map { a ->
        val o = a.jsonObject
        buildJsonObject {
            listOf("id", "name", "surname", "information", "predictionsNumber").forEach { k -> put(k, o[k] ?: JsonNull) }
            put("photoId", o["photoId"]!!.jsonPrimitive.content)
            put("rank", o["rank"]!!)
        }
    })

    private fun selectableAstrologers() = JsonArray(seed["astrologers"]?.jsonArray.orEmpty().mapIndexed { i, a ->
        val o = a.jsonObject
        buildJsonObject {
            put("selectedEmployeeId", o["id"]!!)
            listOf("photoId", "name", "surname", "information", "rank", "predictionsNumber").forEach { k -> put(k, o[k] ?: JsonNull) }
            put("type", if (i == 0) "FAVORITE" else "OTHER")
            put("status", "ONLINE")
        }
    })

    private fun headers(exchange: HttpExchange) = exchange.requestHeaders.entries.associate { it.key to it.value.joinToString(",") }

    private fun ok(exchange: HttpExchange, body: JsonElement) =
        respond(exchange, 200, "application/json", body.toString().toByteArray())

    private fun respond(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Instants travel as epoch milliseconds. */
        fun instant(at: Instant): JsonElement = JsonPrimitive(at.toEpochMilli())

        private fun contentKey(kind: String?, id: String) = "${kind ?: "Content"}:$id"

        fun findDataFile(): File {
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                File(dir, "stubs/backend-data.json").takeIf { it.isFile }?.let { return it }
                dir = dir.parentFile
            }
            error("stubs/backend-data.json not found")
        }

        /** Runs the stand-in until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StandInBackend(args.firstOrNull() ?: com.bravovel.soltetra.BuildConfig.API_URL).start()
            println("Stand-in backend on ${backend.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
