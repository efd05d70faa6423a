/*
 * Gets or builds the chat view model through Mavericks, in a context scoped to one fragment.
 */
package com.bravovel.soltetra.chat

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

internal class ChatViewModelFactoryProvider(
  private val viewModelClass: KClass<ChatViewModel>,
  private val fragment: Fragment,
  private val inlinedViewModelClass: KClass<ChatViewModel>,
) : (MavericksStateFactory<ChatViewModel, ChatState>) -> ChatViewModel {
  /**
   * Takes the state factory from Mavericks and looks up the view model keyed by the name of
   * inlinedViewModelClass. The context holds the host activity, the fragment's arguments and the
   * fragment itself, and requireActivity throws if the fragment is not attached.
   */
  override fun invoke(stateFactory: MavericksStateFactory<ChatViewModel, ChatState>): ChatViewModel =
    MavericksViewModelProvider.get(
      viewModelClass.java,
      ChatState::class.java,
      FragmentViewModelContext(
        activity = fragment.requireActivity(),
        args = fragment._fragmentArgsProvider(),
        fragment = fragment,
      ),
      inlinedViewModelClass.java.name,
      initialStateFactory = stateFactory,
    )
}
