/*
 * Models three lookup outcomes: Cancel, Fail, or Success holding its list.
 */
package app.soltetra.android.yodhaplacesuggester

sealed class SuggestResult {
    object Cancel : SuggestResult()
    object Fail : SuggestResult()

    data class Success(
        val suggestions: List<Suggestion>
    ) : SuggestResult()
}
