/*
 * Shows a bottom-sheet dialog that lists the menu items passed in its navigation arguments.
 * Tapping an item publishes a fragment result under the caller's request key, carrying the item's
 * action and the optional metadata, and then closes the sheet. The view binding exists only from
 * onCreateView until onDestroyView. On tablets, onStart resizes the dialog window to a fixed
 * width.
 */
package com.bravovel.soltetra.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.FragmentBottomSheetOptionsMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetOptionsMenu : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` uses in onViewCreated rely on
     * that lifecycle order.
     */
    private var _binding: FragmentBottomSheetOptionsMenuBinding? = null
    private val args by navArgs<BottomSheetOptionsMenuArgs>()


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val fragmentView = inflater.inflate(R.layout.fragment_bottom_sheet_options_menu, container, false)

        _binding = FragmentBottomSheetOptionsMenuBinding.bind(fragmentView)
        return _binding?.root
                ?: fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the binding does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is shown, hence onStart. When the tablet
        // boolean resource is true, the window gets a fixed width and full height, and phones keep
        // the default layout.
        dialog?.window?.let { window ->
            if (resources.getBoolean(R.bool.tablet_attribute)) {
                window.apply {
                    window.setLayout(resources.getDimensionPixelSize(R.dimen.modal_bottom_sheet_tablet_width), ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding!!.bottomSheetMenuList.layoutManager = LinearLayoutManager(requireContext())

        // Builds one list model per menu item, in the order of the argument array.
        _binding!!.bottomSheetMenuList.withModels {

            for (item in args.menuItems) {

                // The model id comes from the item's icon resource id, so each item is expected to
                // have a distinct icon.
                val binder = BottomSheetMenuItemModel_()
                        .id(item.iconResId)
                        .bottomSheetMenuItem(item)
                        .clickListener(
                                View.OnClickListener {
                                    val result = Bundle()

                                    result.putString(
                                            "ACTION",
                                            item.action
                                    )

                                    // Stores null under META_DATA when the caller passed no
                                    // metadata.
                                    result.putString(
                                            "META_DATA",
                                            args.metaData
                                    )

                                    // Posted on the activity's fragment manager, so the listener
                                    // must be registered there under the same requestKey to
                                    // receive it.
                                    requireActivity().supportFragmentManager.setFragmentResult(args.requestKey, result)

                                    dismiss()
                                }
                        )

                add(binder)
            }
        }
    }

    companion object {
    }
}
