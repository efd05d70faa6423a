package com.bravovel.soltetra.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class FragmentAstrologiesBinding {
  @NonNull
  public final EpoxyRecyclerView rvAstrologers;

  @NonNull
  public final ImageView vNavigateBack;

  /**
   * vNavigateBack comes before rvAstrologers here, the reverse of the field order, so pass
   * arguments by position with care.
   */
  public FragmentAstrologiesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView vNavigateBack, @NonNull EpoxyRecyclerView rvAstrologers) {
    this.rvAstrologers = rvAstrologers;
    this.vNavigateBack = vNavigateBack;
  }

}
