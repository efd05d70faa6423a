/*
 * Shows a dialog with a close button and a block of Vedic text loaded from a string resource. The
 * view binding exists only between onCreateView and onDestroyView, so binding must be read only in
 * that window. onViewCreated collapses repeated newlines in the text and applies paragraph styling
 * before showing it, and onStart applies the shared centered-dialog setup to the dialog.
 */
package com.bravovel.soltetra.vedic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.applyParagraphStyle
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.WhyVeducActivityBinding
import com.bravovel.soltetra.birthchart.mergeMultipleNewLines
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WhyVedicDialogFragment : Hilt_WhyVedicDialogFragment() {

    private var _binding: WhyVeducActivityBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WhyVeducActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.whyVedicCloseButton.onClickWithDebounce { dismiss() }
        binding.tvVedicText.text = context!!.resources.getString(R.string.vedic_text)
            .mergeMultipleNewLines()
            .applyParagraphStyle()
        binding.tvVedicText.correctPaddingTop()
    }

}
