/*
 * Gives typed access to the views of the customer support screen. inflate builds the layout and
 * hands its root to bind, which looks each child up by id and stores it in a final field. getRoot
 * returns the FrameLayout that bind received.
 */
package com.bravovel.soltetra.customersupport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the customer support layout (customer_support_fragment), and every field is
 * non-null.
 */
public final class CustomerSupportFragmentBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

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
   * Stores each view as given; the constructor does no lookup or checking of its own.
   */
  public CustomerSupportFragmentBinding(@NonNull FrameLayout rootView, @NonNull EditText body,
      @NonNull ConstraintLayout customerSupportContainer, @NonNull TextView emailSuggestion,
      @NonNull EditText from, @NonNull ImageView navigateBack, @NonNull ImageView selectEmails,
      @NonNull ImageView send, @NonNull TextView titleFrom, @NonNull TextView titleTo,
      @NonNull TextView to) {
    this.rootView = rootView;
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

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, because inflating with attach true would return the
    // parent instead of the new layout; the view is added to the parent by hand below.
    View root = inflater.inflate(com.bravovel.soltetra.R.layout.customer_support_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerSupportFragmentBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the root is a FrameLayout; each findViewById call
    // searches the root and its descendants, and the arguments follow the constructor's parameter
    // order.
    return new CustomerSupportFragmentBinding((FrameLayout) rootView,
        rootView.findViewById(com.bravovel.soltetra.R.id.body),
        rootView.findViewById(com.bravovel.soltetra.R.id.customer_support_container),
        rootView.findViewById(com.bravovel.soltetra.R.id.email_suggestion),
        rootView.findViewById(com.bravovel.soltetra.R.id.from),
        rootView.findViewById(com.bravovel.soltetra.R.id.navigate_back),
        rootView.findViewById(com.bravovel.soltetra.R.id.select_emails),
        rootView.findViewById(com.bravovel.soltetra.R.id.send),
        rootView.findViewById(com.bravovel.soltetra.R.id.title_from),
        rootView.findViewById(com.bravovel.soltetra.R.id.title_to),
        rootView.findViewById(com.bravovel.soltetra.R.id.to));
  }
}
