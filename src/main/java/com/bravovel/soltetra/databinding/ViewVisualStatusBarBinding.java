package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the status bar view: a background bubble, an icon before the title, a progress bar and the
 * title text.
 */
public final class ViewVisualStatusBarBinding {
  @NonNull
  public final View bubbleBackground;

  @NonNull
  public final ImageView ivBeforeText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * The ConstraintLayout root is accepted but not stored. Only the four children get fields.
   */
  public ViewVisualStatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bubbleBackground, @NonNull ImageView ivBeforeText, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.bubbleBackground = bubbleBackground;
    this.ivBeforeText = ivBeforeText;
    this.progress = progress;
    this.title = title;
  }
}
