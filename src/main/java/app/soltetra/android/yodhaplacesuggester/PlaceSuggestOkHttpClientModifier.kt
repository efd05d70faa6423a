/*
 * Lets callers adjust an OkHttp client builder and return the builder to use.
 */
package app.soltetra.android.yodhaplacesuggester

import okhttp3.OkHttpClient

interface PlaceSuggestOkHttpClientModifier {
    fun modify(builder: OkHttpClient.Builder): OkHttpClient.Builder
}
