package com.bravovel.soltetra.customersupport.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the customer support layout, and every field is non-null. The root
 * FrameLayout is a constructor argument only and is not kept as a field.
 */
public final class CustomerSupportFragmentBinding {
  @NonNull
  public final EditText body;

  @NonNull
  public final ConstraintLayout customerSupportContainer;

  @NonNull
  public final TextView emailSuggestion;

  @NonNull
  public final EditText from;

  @NonNull
  public final ImageView navigateBack;

  @NonNull
  public final ImageView selectEmails;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView titleFrom;

  @NonNull
  public final TextView titleTo;

  @NonNull
  public final TextView to;

  /**
   * Nothing is looked up here; callers pass views already found, in this exact parameter order.
   */
  public CustomerSupportFragmentBinding(@NonNull FrameLayout rootView, @NonNull EditText body,
      @NonNull ConstraintLayout customerSupportContainer, @NonNull TextView emailSuggestion,
      @NonNull EditText from, @NonNull ImageView navigateBack, @NonNull ImageView selectEmails,
      @NonNull ImageView send, @NonNull TextView titleFrom, @NonNull TextView titleTo,
      @NonNull TextView to) {
    this.body = body;
    this.customerSupportContainer = customerSupportContainer;
    this.emailSuggestion = emailSuggestion;
    this.from = from;
    this.navigateBack = navigateBack;
    this.selectEmails = selectEmails;
    this.send = send;
    this.titleFrom = titleFrom;
    this.titleTo = titleTo;
    this.to = to;
  }

}
