/*
 * Works only on strings, with constant lists as its only data, so one instance can be reused
 * anywhere. suggest checks the whole domain first and the part after the first dot second, using
 * closest and distance.
 */
package com.bravovel.soltetra.customersupport

import java.util.Locale

/**
 * Suggests a fix for a mistyped e-mail domain ("user@gmial.com" -> "user@gmail.com"): the domain is
 * compared with well-known mail domains, then its top-level part with well-known top-level domains;
 * the closest one within [THRESHOLD] edits (and not equal) is suggested. Returns null when there is
 * nothing to suggest.
 */
class EmailDomainSuggestion {

    fun suggest(email: String): String? {
        val at = email.lastIndexOf('@')
        // This returns null when there is no '@', or when '@' is first or last: "a@" and "@b.com"
        // give nothing.
        if (at <= 0 || at == email.length - 1) return null
        val local = email.substring(0, at)
        // Only the domain is lowercased, so the local part keeps its case in the suggestion.
        // Locale.ENGLISH avoids locale-specific case rules, such as Turkish dotless i.
        val domain = email.substring(at + 1).lowercase(Locale.ENGLISH)
        if (domain in DOMAINS) return null

        // The whole domain is tried first: "gmial.com" is one swap from "gmail.com".
        closest(domain, DOMAINS)?.let { return "$local@$it" }

        // The split is at the first dot, so "mail.co.ukk" gives the name "mail" and the top level
        // "co.ukk", which then becomes "co.uk".
        val dot = domain.indexOf('.')
        if (dot <= 0 || dot == domain.length - 1) return null
        val name = domain.substring(0, dot)
        val topLevel = domain.substring(dot + 1)
        if (topLevel in TOP_LEVEL_DOMAINS) return null
        return closest(topLevel, TOP_LEVEL_DOMAINS)?.let { "$local@$name.$it" }
    }

    private fun closest(value: String, candidates: List<String>): String? {
        var best: String? = null
        var bestDistance = Int.MAX_VALUE
        for (candidate in candidates) {
            val distance = distance(value, candidate)
            if (distance < bestDistance) {
                bestDistance = distance
                best = candidate
            }
        }
        // Strict < keeps the earliest candidate on a tie. Distance 0 is excluded because it is an
        // exact match.
        return if (bestDistance in 1..THRESHOLD) best else null
    }

    /** Edit distance (insert, delete, replace, swap of neighbours). */
    private fun distance(a: String, b: String): Int {
        // d[i][j] is the cost of turning the first i characters of a into the first j characters
        // of b. Row 0 and column 0 count pure inserts or deletes.
        val d = Array(a.length + 1) { IntArray(b.length + 1) }
        for (i in 0..a.length) d[i][0] = i
        for (j in 0..b.length) d[0][j] = j
        for (i in 1..a.length) {
            for (j in 1..b.length) {
                val cost = if (a[i - 1] == b[j - 1]) 0 else 1
                d[i][j] = minOf(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + cost)
                // A swap of two neighbouring characters costs 1 instead of 2.
                if (i > 1 && j > 1 && a[i - 1] == b[j - 2] && a[i - 2] == b[j - 1]) {
                    d[i][j] = minOf(d[i][j], d[i - 2][j - 2] + 1)
                }
            }
        }
        return d[a.length][b.length]
    }

    private companion object {
        const val THRESHOLD = 2

        val DOMAINS = listOf(
            "gmail.com", "googlemail.com", "yahoo.com", "ymail.com", "hotmail.com", "outlook.com",
            "live.com", "msn.com", "icloud.com", "me.com", "mac.com", "aol.com", "mail.com",
            "gmx.com", "gmx.de", "web.de", "protonmail.com", "proton.me", "yandex.ru", "mail.ru",
            "comcast.net", "verizon.net", "att.net", "sbcglobal.net", "hotmail.co.uk", "yahoo.co.uk",
        )

        val TOP_LEVEL_DOMAINS = listOf(
            "com", "net", "org", "info", "edu", "gov", "co.uk", "de", "fr", "it", "es", "ru", "ca",
            "in", "au", "br", "me", "io",
        )
    }
}
