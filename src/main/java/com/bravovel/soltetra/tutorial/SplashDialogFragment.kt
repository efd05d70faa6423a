/*
 * Steps a MotionLayout through splash states in a frameless full-screen dialog. Each click handler
 * disables the layout before starting a transition. onTransitionCompleted then enables it again
 * and installs the handler for the next step, so a tap during an animation starts nothing.
 */
package com.bravovel.soltetra.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.SplashDialogFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The first-launch tutorial (MainActivity opens it once, through NavGraphDirections.showTutorial).
 * A tap moves the splash on: first → second → third; the skip area on the second splash skips the
 * third. The dialog closes when the last state is reached.
 */
@AndroidEntryPoint
class SplashDialogFragment : Hilt_SplashDialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the transition callback reads it
     * with ?. because it may run after the views are gone.
     */
    var _binding: SplashDialogFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SplashDialogFragmentBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = _binding!!.container
        container.setOnClickListener {
            // Disabling the layout keeps a second tap from starting the transition again.
            _binding!!.container.setEnabled(false)
            _binding!!.container.transitionToState(R.id.endFirstSplash)
        }
        container.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                when (currentId) {
                    R.id.endFirstSplash -> {
                        motionLayout.isEnabled = true
                        motionLayout.setOnClickListener {
                            motionLayout.isEnabled = false
                            motionLayout.transitionToState(R.id.endSecondSplash)
                        }
                        // The skip area gets a listener only here, so it does nothing on the first
                        // splash.
                        _binding?.clickSkip?.setOnClickListener {
                            motionLayout.isEnabled = false
                            motionLayout.transitionToState(R.id.skipSecondSplash)
                        }
                    }
                    R.id.endSecondSplash -> {
                        motionLayout.isEnabled = true
                        // Removing the skip listener stops the skip area from acting on the third
                        // splash.
                        _binding?.clickSkip?.setOnClickListener(null)
                        motionLayout.setOnClickListener {
                            motionLayout.isEnabled = false
                            motionLayout.transitionToState(R.id.endThirdSplash)
                        }
                    }
                    // The skipped path and the full path both end here; dismissAllowingStateLoss
                    // still closes the dialog if the state was already saved.
                    R.id.skipSecondSplash, R.id.endThirdSplash -> dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed views, so later ?. calls on the binding do nothing.
        _binding = null
    }
}
