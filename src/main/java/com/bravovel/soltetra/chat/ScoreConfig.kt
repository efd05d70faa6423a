/*
 * Scoring options for a message: an optional minimum score and whether to ask for feedback after a
 * negative rating.
 */
package com.bravovel.soltetra.chat

class ScoreConfig(
    val minScore: Int? = null,
    val askFeedbackAfterNegativeRate: Boolean = false
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreConfig) return false

        if (minScore != other.minScore) return false
        if (askFeedbackAfterNegativeRate != other.askFeedbackAfterNegativeRate) return false

        return true
    }

    override fun hashCode(): Int {
        // A null minScore hashes like 0. For example, minScore 3 with false gives 3*31+1237 =
        // 1330, since false hashes to 1237.
        var result = minScore ?: 0
        result = 31 * result + askFeedbackAfterNegativeRate.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScoreConfig(minScore=$minScore, askFeedbackAfterNegativeRate=$askFeedbackAfterNegativeRate)"
    }
}
