/*
 * Gets or creates the fragment's IdeaWhatToAskViewModel through Mavericks, building the initial
 * state with the factory passed to invoke. The key is taken from inlinedViewModelClass rather than
 * viewModelClass, so both must name the same class. Passing false for forExistingViewModel lets
 * the provider create the view model when none is stored.
 */
package com.bravovel.soltetra.ideas

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

public class FragmentViewModelCreator(
    public val viewModelClass: KClass<IdeaWhatToAskViewModel>,
    public val fragment: Fragment,
    public val inlinedViewModelClass: KClass<IdeaWhatToAskViewModel>
) : (MavericksStateFactory<IdeaWhatToAskViewModel, IdeaWhatToAskState>) -> IdeaWhatToAskViewModel {
    public override fun invoke(factory: MavericksStateFactory<IdeaWhatToAskViewModel,
        IdeaWhatToAskState>): IdeaWhatToAskViewModel {
      // requireActivity throws if the fragment is not attached, so invoke only after attachment.
      val activity: FragmentActivity = fragment.requireActivity()
      // The context holds the activity, the fragment's Mavericks arguments for the initial state,
      // and the fragment itself as the owner.
      val viewModelContext: FragmentViewModelContext =
        FragmentViewModelContext(activity, fragment._fragmentArgsProvider(), fragment)
      // The view model is keyed by its class name
      return MavericksViewModelProvider.get(
          viewModelClass.java,
          IdeaWhatToAskState::class.java,
          viewModelContext,
          inlinedViewModelClass.java.name,
          false,
          factory
      )
    }
}
