/*
 * Pairs the API base URL with a debug flag that is off by default.
 */
package com.bravovel.soltetra.server

data class ApiConfig(
    val baseUrl: String = "https://ws1.service.example/web-services/api/alg/",
    val debug: Boolean = false,
)
