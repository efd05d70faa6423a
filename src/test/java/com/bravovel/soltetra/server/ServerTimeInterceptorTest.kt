/*
 * Runs ServerTimeInterceptor in a bare OkHttp client against a local JDK HttpServer. The server
 * always answers 503, with an optional X-SoltetraServerTimestamp header. A numeric header must be
 * applied as epoch milliseconds even on an error response, and a non-numeric one must leave
 * nothing applied.
 */
package com.bravovel.soltetra.server

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Instant
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class ServerTimeInterceptorTest {
    /**
     * Port 0 takes any free port, which call() reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private var header: String? = null
    private var applied: Instant? = null
    private val client = OkHttpClient.Builder()
        .addInterceptor(ServerTimeInterceptor(object : ServerTime {
            override fun applyServerTimestamp(serverTimestamp: Instant) {
                applied = serverTimestamp
            }
        }))
        .build()

    @Before
    fun start() {
        server.createContext("/") { exchange ->
            header?.let { exchange.responseHeaders.add("X-SoltetraServerTimestamp", it) }
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(503, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun call() {
        client.newCall(Request.Builder().url("http://localhost:${server.address.port}/x").build()).execute().close()
    }

    @Test
    fun serverClockIsTakenFromTheHeaderEvenOnAnError() {
        header = "1700000000123"
        call()
        assertEquals(Instant.ofEpochMilli(1700000000123), applied)
    }

    @Test
    fun unparsableTimestampIsIgnored() {
        // "soon" is not a number of milliseconds.
        header = "soon"
        call()
        assertNull(applied)
    }
}
