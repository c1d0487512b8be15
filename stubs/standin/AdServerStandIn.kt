// Stand-in for the XMediator ad server (init, waterfalls, event notifications, error reports) and
// for the ad networks' servers the network SDK stand-ins load from (see AdNetworkStandIn). It runs
// on localhost with in-memory state: the partners sent at init, the waterfall of each placement
// and the ad units the networks fill. The SDK reaches it through HostSupplier.host, the network
// stand-ins through AdNetworkStandIn.host.
package standin

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

class AdServerStandIn {
    /** A mediation partner: the network class the SDK loads and its init params. */
    data class Network(val id: String, val name: String, val classname: String, val params: Map<String, String>)

    /** One waterfall entry: a network's ad unit and its price. */
    data class Instance(
        val id: String,
        val network: Network,
        val ecpm: Float,
        val params: Map<String, String>,
        val timeoutMillis: Long = 10_000,
    )

    private val gson = Gson()
    private val partners = CopyOnWriteArrayList<Network>()
    private val waterfalls = ConcurrentHashMap<String, List<Instance>>()
    private val filledUnits = ConcurrentHashMap.newKeySet<String>()
    private val unitPrices = ConcurrentHashMap<String, Float>()
    private val servedAds = ConcurrentHashMap<Long, String>()
    private val nextAdId = AtomicLong(1)
    private var server: HttpServer? = null

    /** The ad events the SDK notified, by name (impression, click, earned_reward, ...). */
    val notifiedEvents: MutableList<String> = CopyOnWriteArrayList()

    /** Waterfall for placements without one of their own. */
    @Volatile
    var defaultWaterfall: List<Instance> = emptyList()

    fun addPartner(network: Network) = apply { partners += network }

    fun setWaterfall(placementId: String, instances: List<Instance>) = apply { waterfalls[placementId] = instances }

    /**
     * The network has ads for the unit; units not added answer no fill. A bidding network's ads
     * carry the price its auction was won at.
     */
    fun fill(network: String, unitId: String, price: Float? = null) = apply {
        filledUnits += "$network/$unitId"
        price?.let { unitPrices["$network/$unitId"] = it }
    }

    fun start(): String {
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        httpServer.executor = Executors.newCachedThreadPool()
        httpServer.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        httpServer.start()
        server = httpServer
        return url
    }

    val url: String
        get() = "http://localhost:${server!!.address.port}/"

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val body = exchange.requestBody.bufferedReader().readText()
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when {
            path == "init" -> respond(exchange, 200, gson.toJson(initResponse()))
            path == "waterfall" || path == "xmediator/waterfall" -> {
                val placementId = JsonParser.parseString(body).asJsonObject.get("placement_id").asString
                respond(exchange, 200, gson.toJson(waterfallResponse(placementId)))
            }
            path.startsWith("notify/") -> {
                notifiedEvents += path.removePrefix("notify/")
                respond(exchange, 200, "{}")
            }
            path == "errors" -> respond(exchange, 200, "{}")
            path.startsWith("network/") && path.endsWith("/ad") -> {
                val network = path.removePrefix("network/").removeSuffix("/ad")
                val unit = query["unit"].orEmpty()
                if ("$network/$unit" in filledUnits) {
                    val adId = nextAdId.getAndIncrement()
                    servedAds[adId] = network
                    respond(exchange, 200, listOfNotNull(adId, unitPrices["$network/$unit"]).joinToString(" "))
                } else {
                    respond(exchange, 204, null)
                }
            }
            path.startsWith("network/") && path.endsWith("/reward") -> {
                val network = path.removePrefix("network/").removeSuffix("/reward")
                val adId = query["ad"]?.toLongOrNull()
                // Only an ad this network served earns its reward, and only once.
                respond(exchange, if (adId != null && servedAds.remove(adId) == network) 200 else 404, null)
            }
            else -> respond(exchange, 404, null)
        }
    }

    private fun initResponse() = mapOf(
        "session_id" to UUID.randomUUID().toString(),
        "partners" to partners.map { mapOf("id" to it.id, "name" to it.name, "classname" to it.classname, "params" to it.params) },
        "toggles" to emptyList<String>(),
        "remote_config" to emptyMap<String, Any>(),
    )

    private fun waterfallResponse(placementId: String): Map<String, Any> {
        val instances = waterfalls[placementId] ?: defaultWaterfall
        return mapOf(
            "waterfall_id" to "wf-$placementId",
            "lifecycle_id" to UUID.randomUUID().toString(),
            "instances" to instances.map {
                mapOf(
                    "id" to it.id,
                    "name" to it.network.name,
                    "classname" to it.network.classname,
                    "ecpm" to it.ecpm,
                    // An instance carries its network's init params too: the SDK starts the network
                    // with them before the first load.
                    "params" to it.network.params + it.params,
                    "timeout" to it.timeoutMillis,
                )
            },
        )
    }

    private fun respond(exchange: HttpExchange, code: Int, body: String?) {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1)
        } else {
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    companion object {
        val APPLOVIN = Network(
            id = "applovin",
            name = "AppLovin",
            classname = "com.drabenex.xmediator.mediation.applovin.XMediatorAppLovinMediationNetwork",
            params = mapOf("sdk_key" to "stand-in-sdk-key"),
        )

        /**
         * The server as the app starts against it: AppLovin as partner, every placement's waterfall
         * one AppLovin rewarded unit, which fills.
         */
        fun withDefaults(): AdServerStandIn = AdServerStandIn()
            .addPartner(APPLOVIN)
            .fill(APPLOVIN.id, "rewarded")
            .apply { defaultWaterfall = listOf(Instance("applovin-rewarded", APPLOVIN, 10f, mapOf("zone_id" to "rewarded"))) }
    }
}
