/*
 * Lets a ChatFragment property be delegated to a lazily created chat view model through the
 * delegate factory configured in Mavericks.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class ChatViewModelDelegateProvider(
  private val viewModelClass: KClass<ChatViewModel>,
  private val viewModelProvider: ChatViewModelFactoryProvider,
  private val inlinedViewModelClass: KClass<ChatViewModel>,
) : MavericksDelegateProvider<ChatFragment, ChatViewModel>() {
  /**
   * Runs once for each delegated property and builds no view model itself: the key comes from the
   * name of inlinedViewModelClass, and viewModelProvider builds the instance behind the returned
   * Lazy.
   */
  override fun provideDelegate(thisRef: ChatFragment, property: KProperty<*>): Lazy<ChatViewModel> =
    Mavericks.viewModelDelegateFactory.createLazyViewModel(
      thisRef,
      property,
      viewModelClass,
      ViewModelClassNameProvider(inlinedViewModelClass),
      ChatState::class,
      viewModelProvider,
    )
}
