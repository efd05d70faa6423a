/*
 * Binds PerQuestionProductService to its implementation: the injected
 * PerQuestionProductServiceImpl is returned as it is, with no wrapping or copying.
 */
package com.bravovel.soltetra.room

import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductServiceImpl

import javax.inject.Provider

class RoomModule_SubscriptionQuestionCountMigrationFactory(
  private val perQuestionProductServiceImplProvider: Provider<PerQuestionProductServiceImpl>,
) : Provider<PerQuestionProductService> {
  override fun get(): PerQuestionProductService =
      providePerQuestionService(perQuestionProductServiceImplProvider.get())

  public companion object {
    // Whatever object the implementation's provider yields, shared or new, is exactly what
    // interface consumers receive.
    @JvmStatic
    internal fun providePerQuestionService(service: PerQuestionProductServiceImpl):
        PerQuestionProductService =
        service
  }
}
