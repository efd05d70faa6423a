/*
 * Suspending lookup of the current per-question product; the result may be null.
 */
package com.bravovel.soltetra.chat.perquestionproduct

interface PerQuestionProductService {
    suspend fun findProduct(): PerQuestionProduct?
}
