package com.bravovel.soltetra.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holds only the menu list; the RelativeLayout root is an argument only.
 */
public final class FragmentBottomSheetOptionsMenuBinding {
  @NonNull
  public final EpoxyRecyclerView bottomSheetMenuList;

  public FragmentBottomSheetOptionsMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull EpoxyRecyclerView bottomSheetMenuList) {
    this.bottomSheetMenuList = bottomSheetMenuList;
  }

}
