/*
 * Shows a centred dialog that lists astrologers from a Mavericks view model in a RecyclerView
 * built from item models. It puts one header item above the rows. Tapping the header opens the
 * subscription dialog with slide animations, and a back control closes this one. Each state change
 * calls invalidate, which rebuilds the items. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package com.bravovel.soltetra.astrologers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentAstrologiesBinding
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.withNavController

class AstrologerDialogFragment : Hilt_AstrologerDialogFragment(), MavericksView {
    private val viewModel: AstrologerViewModel by fragmentViewModel()

    /**
     * Mavericks calls this on state changes, and it rebuilds every item from the current state
     * snapshot.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.rvAstrologers.withModels {
            add(
                AstrologerHeaderViewModel_()
                    // the fixed key of the single header item
                    .id("astrologerHeader")
                    .headerClickListener { onHeaderClicked() }
            )
            // Each astrologer's id is its item key, which lets the list match rows across
            // rebuilds.
            state.astrologer.forEach { astrologer ->
                add(
                    AstrologerViewModel_()
                        .id(astrologer.id)
                        .astrologer(astrologer)
                )
            }
        }
    }

    private fun onHeaderClicked() = findNavController().navigate(
        AstrologerDialogFragmentDirections.actionAstrologerDialogToSubscriptionDialog(),
        navOptions {
            // Enter and exit animate the move forward, and popEnter and popExit animate the return
            // when the subscription dialog is popped.
            anim {
                enter = R.anim.slide_in_right
                exit = R.anim.slide_out_left
                popEnter = R.anim.slide_in_left
                popExit = R.anim.slide_out_right
            }
        }
    )


    private var _binding: FragmentAstrologiesBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the returned root is attached by the framework.
        _binding = FragmentAstrologiesBinding.inflate(inflater, container, false)
        val root = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the view hierarchy, so any later binding access throws through the !!
        // getter.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The safe call skips the centring setup when no dialog is present.
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.enterAnimation()

        // Taps on the back control are debounced before they pop this destination.
        binding.vNavigateBack.onClickWithDebounce { withNavController { popBackStack() } }
    }
}
