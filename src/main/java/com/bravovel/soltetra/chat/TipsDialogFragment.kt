/*
 * Shows the tips screen as a centered dialog: six string resources become an Epoxy list of tip
 * rows, and a close button pops the navigation back stack. The binding exists only from
 * onCreateView until onDestroyView. onStart styles the dialog each time the fragment starts.
 * onViewCreated builds the list and wires the close handler.
 */
package com.bravovel.soltetra.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.databinding.FragmentTipsBinding
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.coreui.onClickWithDebounce
import mu.KotlinLogging

class TipsDialogFragment : DialogFragment() {

	private var _binding: FragmentTipsBinding? = null
	/**
	 * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
	 * from the !! operator.
	 */
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		val fragmentTipsBinding = FragmentTipsBinding.inflate(inflater, container, false)
		_binding = fragmentTipsBinding
		return fragmentTipsBinding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the reference lets the destroyed views be released while the fragment instance
		// itself may stay alive.
		_binding = null
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, once DialogFragment has a dialog to show; it is skipped when there
		// is no dialog.
		dialog?.configureSoltetraCenterDialog()
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		view.enterAnimation()
		// The order of this list is the display order; the strings are resolved again each time
		// the view is created.
		val tips =
			listOf(
				R.string.tips_description_1,
				R.string.tips_description_2,
				R.string.tips_description_3,
				R.string.tips_description_4,
				R.string.tips_description_5,
				R.string.tips_description_6
			).map {
				Tip(context!!.resources.getString(it))
			}
		binding.ftTips.withModels {
			tips.forEach { tip ->
				add(TipsViewModel_().apply {
					// The id comes from the description text, so each tip string must differ for
					// the row ids to stay unique.
					id(tip.description)
					// The tip must be set here, before add, because addTo throws when no tip was
					// assigned.
					tip(tip)
				})
			}
		}
		binding.ftCloseButton.onClickWithDebounce {
			// Navigate back only while the fragment is at least started
			val currentState = this@TipsDialogFragment.lifecycle.currentState
			// A click that arrives after onStop would otherwise try to navigate from a fragment
			// that is no longer started.
			if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
				// findNavController throws IllegalStateException when no NavController is found,
				// and popBackStack can also fail; either way the problem is logged as a warning
				// instead of crashing.
				try {
					this@TipsDialogFragment.findNavController().popBackStack()
				} catch (ex: Exception) {
					KotlinLogging.logger {}.warn(ex) {
						"navController couldn't popBackStack from ${this@TipsDialogFragment}"
					}
				}
			} else {
				KotlinLogging.logger {}.debug {
					"Navigation from ${this@TipsDialogFragment} skipped: lifecycle state is $currentState"
				}
			}
		}
	}

}
