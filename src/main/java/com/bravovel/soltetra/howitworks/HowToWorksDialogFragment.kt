package com.bravovel.soltetra.howitworks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentHowItWorksBinding
import com.bravovel.soltetra.withNavController
import mu.KotlinLogging

class HowToWorksDialogFragment : DialogFragment() {

    private var _binding: FragmentHowItWorksBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHowItWorksBinding.bind(
            inflater.inflate(
                R.layout.fragment_how_it_works,
                container,
                false
            )
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding the
        // destroyed views.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when this fragment is not shown as a dialog, so configuration is skipped
        // then.
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.navigateBack.onClickWithDebounce {
            withNavController { popBackStack() }
        }
        val lastSecton = context!!.resources.getString(R.string.how_soltetra_works_section_5_text)
        val spannableText = SpannableString(lastSecton)
        val lastSectionTextSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // runCatching keeps a missing browser (ActivityNotFoundException) from crashing
                // the dialog; the failure is only logged.
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/insta"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                    .onFailure { log.warn(it) { "Error opening instagram link" } }
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link styling, including the underline; only the color
                // is replaced afterwards.
                super.updateDrawState(ds)
                ds.color = context!!.getColor(R.color.link_color)
            }
        }
        val startStatement = spannableText.indexOf("Instagram")
        val endIndex = startStatement + "Instagram".length
        // indexOf returns -1 when the word is absent, which would make the range -1..8, so the
        // text then stays plain. Only the first occurrence gets the link.
        if (startStatement != -1) {
            spannableText.setSpan(
                lastSectionTextSpan,
                startStatement,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.howToWorkDescriptionItem5.text = spannableText
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan.
        binding.howToWorkDescriptionItem5.movementMethod = LinkMovementMethod.getInstance()

        context!!.resources.getString(R.string.how_soltetra_works_section_1_text).let { description1 ->
            setResizableText(
                tv = binding.howToWorkDescriptionItem1,
                text = description1
            )
            // Tapping read more puts back the full, unshortened string.
            binding.tvItem1ReadMore.onClickWithDebounce {
                binding.howToWorkDescriptionItem1.text = description1
            }
        }
        context!!.resources.getString(R.string.how_soltetra_works_section_2_text).let { description2 ->
            setResizableText(
                tv = binding.howToWorkDescriptionItem2,
                text = description2
            )
            binding.tvItem2ReadMore.onClickWithDebounce {
                binding.howToWorkDescriptionItem2.text = description2
            }
        }
        context!!.resources.getString(R.string.how_soltetra_works_section_3_text).let { description3 ->
            setResizableText(
                tv = binding.howToWorkDescriptionItem3,
                text = description3
            )
            binding.tvItem3ReadMore.onClickWithDebounce {
                binding.howToWorkDescriptionItem3.text = description3
            }
        }
        context!!.resources.getString(R.string.how_soltetra_works_section_4_text).let { description4 ->
            setResizableText(
                tv = binding.howToWorkDescriptionItem4,
                text = description4
            )
            binding.tvItem4ReadMore.onClickWithDebounce {
                binding.howToWorkDescriptionItem4.text = description4
            }
        }
    }

    private val log = KotlinLogging.logger {}
}
