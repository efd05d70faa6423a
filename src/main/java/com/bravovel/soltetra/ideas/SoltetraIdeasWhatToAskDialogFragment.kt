/*
 * A centered dialog fragment that inflates the ideas layout and passes the navigation argument
 * categoryToOpen along under a second key in its own arguments.
 */
package com.bravovel.soltetra.ideas

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.enterAnimation

class SoltetraIdeasWhatToAskDialogFragment : DialogFragment(R.layout.fragment_ideas_what_to_ask_dialog) {
    private val args: SoltetraIdeasWhatToAskDialogFragmentArgs by navArgs()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This copies the value under "navigate_to_category" during onCreate, before the view is
        // created; a null category is stored as null.
        arguments?.putString("navigate_to_category", args.categoryToOpen)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after super.onStart, so it is configured here.
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The animation starts on the new view before the superclass handles onViewCreated.
        view.enterAnimation()
        super.onViewCreated(view, savedInstanceState)
    }
}
