/*
 * Shows a themed dialog that lists astrologers and reports the user's choice through callbacks.
 * Tapping a list item sends FavoriteAstrologer with that item's id, and the "any" row sends
 * AnyAstrologer; both then dismiss. The back view goes through cancel(), whose listener calls
 * cancelSelector and dismisses. The layout is inflated and set in the constructor, while listeners
 * and the list's layout manager are wired in onCreate, where on non-tablets the list's bottom
 * constraint is re-chosen after each layout pass.
 */
package com.bravovel.soltetra.chat

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravovel.soltetra.R
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentChooseAstrologerBinding
import com.bravovel.soltetra.question.AnyAstrologer
import com.bravovel.soltetra.question.ChosenAstrologer
import com.bravovel.soltetra.question.FavoriteAstrologer
import splitties.init.appCtx

class AstrologerPicker(
    context: Context,
    val employeesForSelection: List<UiAstrologer>,
    val astrologerSelector: (ChosenAstrologer) -> Unit,
    val cancelSelector: () -> Unit,
) : AppCompatDialog(context, R.style.ChooseAstrologerDialogTheme) {

    /**
     * Inflated at construction so the views already exist when init sets the content view, before
     * onCreate runs.
     */
    val binding = FragmentChooseAstrologerBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)

        // Applies the bottom-up enter and exit animation style; if the window is null, nothing is
        // set.
        window?.attributes?.windowAnimations = R.style.BottomUpAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            listOf(
                chooseAstrologerAvailable,
                tvDescriptionAvailableAstrologers,
            ).forEach {
                it.correctPaddingTop()
            }

            rvChooseAstrologer.withModels {
                employeesForSelection.forEach { employee ->
                    SelectableAstrologerViewModel_()
                        .id(employee.id)
                        .fillView(employee)
                        .astrologerClickListener { _, _ ->
                            astrologerSelector(FavoriteAstrologer(employee.id))
                            // Dismissing right after the callback means each tap reports one
                            // selection and closes the dialog.
                            dismiss()
                        }
                        .addTo(this@withModels)
                }
            }

            vgAnyAstrologer.onClickWithDebounce {
                astrologerSelector(AnyAstrologer)
                dismiss()
            }

            vNavigateBack.onClickWithDebounce {
                // Calls cancel() rather than dismiss() so the cancel listener below runs and
                // cancelSelector is notified.
                cancel()
            }

            // Runs for every cancel of the dialog, including the back view's cancel() above.
            setOnCancelListener {
                cancelSelector()
                dismiss()
            }

            // Reads the flag from the application context's resources. Tablets get a plain
            // vertical list with no constraint toggling.
            if (appCtx.resources.getBoolean(R.bool.tablet_attribute)) {
                val layoutManager = LinearLayoutManager(context)

                rvChooseAstrologer.layoutManager = layoutManager
            } else {
                // Pins the list to the bottom of the container only when its content is scrollable.
                val layoutManager = object : LinearLayoutManager(context) {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)

                        // Direction -1 checks upward and 1 checks downward, so either being true
                        // means the items overflow the list's visible height.
                        if (binding.rvChooseAstrologer.canScrollVertically(-1) || binding.rvChooseAstrologer.canScrollVertically(1)) {
                            val set = ConstraintSet().apply {
                                clone(binding.clChooseAstrologers)
                                connect(
                                    binding.rvChooseAstrologer.id,
                                    ConstraintSet.BOTTOM,
                                    binding.clChooseAstrologers.id,
                                    ConstraintSet.BOTTOM,
                                )
                            }

                            set.applyTo(binding.clChooseAstrologers)
                        } else {
                            val set = ConstraintSet().apply {
                                clone(binding.clChooseAstrologers)
                                // Removing the bottom link leaves the list placed only by its
                                // remaining constraints when all items fit.
                                clear(binding.rvChooseAstrologer.id, ConstraintSet.BOTTOM)
                            }

                            set.applyTo(binding.clChooseAstrologers)
                        }
                    }
                }

                rvChooseAstrologer.layoutManager = layoutManager
            }
        }
    }
}
