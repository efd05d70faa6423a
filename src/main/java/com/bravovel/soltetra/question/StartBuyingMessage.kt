/*
 * Supplies log text naming the question UUID whose purchase starts, built on invoke.
 */
package com.bravovel.soltetra.question

import java.util.UUID

import kotlin.jvm.functions.Function0

class StartBuyingMessage(private val quid: UUID): Function0<String> {
    override fun invoke(): String {
        return "Start buying $quid"
    }
}
