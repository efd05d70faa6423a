/*
 * Turns PlaceSuggestionModule.placeSuggestNetApi into a javax.inject Provider. It takes an
 * AppStateProvider and an OkHttp client modifier from their providers and passes both to the
 * module.
 */
package app.soltetra.android.yodhaplacesuggester

import javax.inject.Provider

internal class PlaceSuggestionModule_PlaceSuggestNetApiFactory(
    private val module: PlaceSuggestionModule,
    private val provider: Provider<AppStateProvider>,
    private val modifier: Provider<PlaceSuggestOkHttpClientModifier>
) : Provider<PlaceSuggestNetApi> {
  /**
   * Each call builds a new client; the component keeps one (singleton scope).
   */
  override fun get(): PlaceSuggestNetApi = placeSuggestNetApi(module, provider.get(), modifier.get())

  /**
   * The static form lets callers that already hold the three values get the API without Provider
   * instances. get() delegates here.
   */
  companion object {
    @JvmStatic
    fun placeSuggestNetApi(
      module: PlaceSuggestionModule,
      provider: AppStateProvider,
      modifier: PlaceSuggestOkHttpClientModifier
    ): PlaceSuggestNetApi = module.placeSuggestNetApi(provider, modifier)
  }
}
