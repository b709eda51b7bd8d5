// Stand-in server: a local HTTP server (JDK HttpServer) answering the app's REST and Google Play calls from in-memory state.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A reply that is not JSON, or JSON with a status other than 200. */
class Raw(val status: Int, val type: String, val bytes: ByteArray)
class Http(val status: Int, val body: Any)

class Route(val method: String, pattern: String, val auth: Boolean, val handler: (Req) -> Any) {
    val regex = Regex("/" + pattern.replace("{}", "([^/]+)"))
}

/** One request: path parameters, query, and a form or JSON body read through the same accessors. */
class Req(exchange: HttpExchange, val params: List<String>) {
    val base = "http://${exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1"}/"
    val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim() ?: ""
    private val query = parse(exchange.requestURI.rawQuery)
    private val body = String(exchange.requestBody.readBytes(), Charsets.UTF_8)
    private val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
    private val form = if (type.startsWith("application/x-www-form-urlencoded")) parse(body) else emptyMap()
    val json: JsonObject = if (type.contains("json") && body.isNotBlank()) JsonParser.parseString(body).asJsonObject else JsonObject()
    lateinit var session: Session
    val user get() = session.user

    fun has(name: String) = name in form || json.has(name)
    fun str(name: String): String = form[name]
        ?: json.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        ?: query[name] ?: ""
    fun int(name: String, default: Int) = str(name).toIntOrNull() ?: default
    fun list(name: String): List<String> =
        json.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()

    private fun parse(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }
    private fun String.decode() = URLDecoder.decode(this, Charsets.UTF_8)
}

class StubServer private constructor(private val http: HttpServer, private val executor: ExecutorService, private val state: State) {
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    /** Test only: makes the Play stand-in report the purchase as paid; no endpoint reaches this. */
    @JvmOverloads
    fun markPaid(purchaseToken: String, sku: String = "") = synchronized(state) { state.paidPurchases[purchaseToken] = sku }

    /** Test only, like markPaid: a coupon code that redeems the package's VIP days. */
    fun addCoupon(code: String, packageId: Int, days: Int) = synchronized(state) { state.coupons += CouponDef(code, packageId, days) }

    /** The last SMS code issued for the phone, or null when none was. */
    fun smsCode(phone: String): String? = synchronized(state) { state.lastSms[phone] }

    companion object {
        private val gson = GsonBuilder().disableHtmlEscaping().create()

        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StubServer {
            val state = State(Catalogue.load())
            val routes = Api(state).routes
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val executor = Executors.newCachedThreadPool()
            http.executor = executor
            http.createContext("/") { exchange ->
                try {
                    serve(exchange, routes, state)
                } finally {
                    exchange.close()
                }
            }
            http.start()
            return StubServer(http, executor, state)
        }

        private fun serve(exchange: HttpExchange, routes: List<Route>, state: State) {
            val path = exchange.requestURI.path
            val route = routes.firstOrNull { it.method == exchange.requestMethod && it.regex.matches(path) }
            val reply: Any = try {
                when {
                    route == null -> Http(404, mapOf("code" to -1, "message" to "找不到 $path"))
                    else -> {
                        val req = Req(exchange, route.regex.matchEntire(path)!!.groupValues.drop(1))
                        synchronized(state) { authenticate(req, route, state) ?: route.handler(req) }
                    }
                }
            } catch (e: Exception) {
                Http(if (e is IllegalStateException || e is com.google.gson.JsonParseException) 400 else 500,
                    mapOf("code" to -1, "message" to e.toString()))
            }
            val (status, type, bytes) = when (reply) {
                is Raw -> Triple(reply.status, reply.type, reply.bytes)
                is Http -> Triple(reply.status, JSON, gson.toJson(reply.body).toByteArray())
                else -> Triple(200, JSON, gson.toJson(reply).toByteArray())
            }
            println("${exchange.requestMethod} $path -> $status")
            exchange.responseHeaders.set("Content-Type", type)
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }

        /** Null when the route is open or the bearer token names a session; otherwise the 401 reply. */
        private fun authenticate(req: Req, route: Route, state: State): Http? {
            if (!route.auth) return null
            req.session = state.sessions[req.bearer] ?: return Http(401, mapOf("code" to -1, "message" to "請重新登入"))
            return null
        }

        private const val JSON = "application/json; charset=utf-8"
    }
}

fun main(args: Array<String>) {
    val server = StubServer.start(args.firstOrNull()?.toInt() ?: 8090)
    println("Stub server listening on ${server.url}")
}
