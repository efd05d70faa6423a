/*
 * Holds typed references to the left_menu views that it looks up by id, so callers reach menu rows
 * without searching the tree again. inflate builds the view tree from the layout and passes its
 * root to bind. bind finds each required child, wraps each row view in its own item binding, and
 * only then calls the constructor. The fields are final and set once in the constructor, so a
 * binding reflects the views found at bind time. A missing child makes bind throw, so it never
 * returns a partly filled binding.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class LeftMenuBinding {
  /**
   * Kept private and exposed only through getRoot(); this is the view a caller adds to a parent or
   * window.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * availableQuestions and earnedCredits use the colored row binding, questionPack uses the
   * question pack binding, and the remaining rows use ItemLeftMenuBinding.
   */
  @NonNull
  public final ItemLeftMenuColoredBinding availableQuestions;

  @NonNull
  public final ItemLeftMenuBinding birthChart;

  @NonNull
  public final TextView content;

  @NonNull
  public final ItemLeftMenuBinding customerSupport;

  @NonNull
  public final ItemLeftMenuColoredBinding earnedCredits;

  /**
   * Stored as a plain View with no nested binding, because bind only needs to confirm that the
   * divider exists.
   */
  @NonNull
  public final View earnedCreditsDivider;

  @NonNull
  public final ItemLeftMenuBinding horoscope;

  @NonNull
  public final ItemLeftMenuBinding howSoltetraWorks;

  @NonNull
  public final ItemLeftMenuBinding ideasWhatToAsk;

  @NonNull
  public final ImageView navigateBack;

  @NonNull
  public final ItemLeftMenuBinding ourAstrologers;

  @NonNull
  public final ItemLeftMenuQuestionPacksBinding questionPack;

  @NonNull
  public final TextView questionStatus;

  @NonNull
  public final ItemLeftMenuBinding quoteOfTheDay;

  @NonNull
  public final ItemLeftMenuBinding rectification;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ItemLeftMenuBinding settings;

  @NonNull
  public final ItemLeftMenuBinding subscriptions;

  @NonNull
  public final ItemLeftMenuBinding terms;

  /**
   * Stores each argument without checking it; bind is the path that ensures none of them is null
   * before this runs.
   */
  public LeftMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemLeftMenuColoredBinding availableQuestions, @NonNull ItemLeftMenuBinding birthChart,
      @NonNull TextView content, @NonNull ItemLeftMenuBinding customerSupport,
      @NonNull ItemLeftMenuColoredBinding earnedCredits, @NonNull View earnedCreditsDivider,
      @NonNull ItemLeftMenuBinding horoscope, @NonNull ItemLeftMenuBinding howSoltetraWorks,
      @NonNull ItemLeftMenuBinding ideasWhatToAsk, @NonNull ImageView navigateBack,
      @NonNull ItemLeftMenuBinding ourAstrologers,
      @NonNull ItemLeftMenuQuestionPacksBinding questionPack, @NonNull TextView questionStatus,
      @NonNull ItemLeftMenuBinding quoteOfTheDay, @NonNull ItemLeftMenuBinding rectification,
      @NonNull ScrollView scrollView, @NonNull ItemLeftMenuBinding settings,
      @NonNull ItemLeftMenuBinding subscriptions, @NonNull ItemLeftMenuBinding terms) {
    this.rootView = rootView;
    this.availableQuestions = availableQuestions;
    this.birthChart = birthChart;
    this.content = content;
    this.customerSupport = customerSupport;
    this.earnedCredits = earnedCredits;
    this.earnedCreditsDivider = earnedCreditsDivider;
    this.horoscope = horoscope;
    this.howSoltetraWorks = howSoltetraWorks;
    this.ideasWhatToAsk = ideasWhatToAsk;
    this.navigateBack = navigateBack;
    this.ourAstrologers = ourAstrologers;
    this.questionPack = questionPack;
    this.questionStatus = questionStatus;
    this.quoteOfTheDay = quoteOfTheDay;
    this.rectification = rectification;
    this.scrollView = scrollView;
    this.settings = settings;
    this.subscriptions = subscriptions;
    this.terms = terms;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params. With
    // attachToRoot false, inflate returns the new root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.left_menu, parent, false);
    // A true attachToParent needs a non-null parent; otherwise this call dereferences null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still names the lookup that failed.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and jumping to
    // the throw below. For example, if customerSupport is absent, the checks for
    // availableQuestions, birthChart and content pass, id becomes R.id.customerSupport, and the
    // exception names that entry.
    missingId: {
      id = R.id.availableQuestions;
      View availableQuestionsView = ViewBindings.findChildViewById(rootView, id);
      if (availableQuestionsView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its child is found, before the next lookup runs.
      ItemLeftMenuColoredBinding availableQuestions = ItemLeftMenuColoredBinding.bind(availableQuestionsView);

      id = R.id.birthChart;
      View birthChartView = ViewBindings.findChildViewById(rootView, id);
      if (birthChartView == null) {
        break missingId;
      }
      ItemLeftMenuBinding birthChart = ItemLeftMenuBinding.bind(birthChartView);

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.customerSupport;
      View customerSupportView = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportView == null) {
        break missingId;
      }
      ItemLeftMenuBinding customerSupport = ItemLeftMenuBinding.bind(customerSupportView);

      id = R.id.earnedCredits;
      View earnedCreditsView = ViewBindings.findChildViewById(rootView, id);
      if (earnedCreditsView == null) {
        break missingId;
      }
      ItemLeftMenuColoredBinding earnedCredits = ItemLeftMenuColoredBinding.bind(earnedCreditsView);

      id = R.id.earnedCreditsDivider;
      View earnedCreditsDivider = ViewBindings.findChildViewById(rootView, id);
      if (earnedCreditsDivider == null) {
        break missingId;
      }

      id = R.id.horoscope;
      View horoscopeView = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeView == null) {
        break missingId;
      }
      ItemLeftMenuBinding horoscope = ItemLeftMenuBinding.bind(horoscopeView);

      id = R.id.howSoltetraWorks;
      View howSoltetraWorksView = ViewBindings.findChildViewById(rootView, id);
      if (howSoltetraWorksView == null) {
        break missingId;
      }
      ItemLeftMenuBinding howSoltetraWorks = ItemLeftMenuBinding.bind(howSoltetraWorksView);

      id = R.id.ideasWhatToAsk;
      View ideasWhatToAskView = ViewBindings.findChildViewById(rootView, id);
      if (ideasWhatToAskView == null) {
        break missingId;
      }
      ItemLeftMenuBinding ideasWhatToAsk = ItemLeftMenuBinding.bind(ideasWhatToAskView);

      id = R.id.navigateBack;
      ImageView navigateBack = ViewBindings.findChildViewById(rootView, id);
      if (navigateBack == null) {
        break missingId;
      }

      id = R.id.ourAstrologers;
      View ourAstrologersView = ViewBindings.findChildViewById(rootView, id);
      if (ourAstrologersView == null) {
        break missingId;
      }
      ItemLeftMenuBinding ourAstrologers = ItemLeftMenuBinding.bind(ourAstrologersView);

      id = R.id.questionPack;
      View questionPackView = ViewBindings.findChildViewById(rootView, id);
      if (questionPackView == null) {
        break missingId;
      }
      ItemLeftMenuQuestionPacksBinding questionPack = ItemLeftMenuQuestionPacksBinding.bind(questionPackView);

      id = R.id.questionStatus;
      TextView questionStatus = ViewBindings.findChildViewById(rootView, id);
      if (questionStatus == null) {
        break missingId;
      }

      id = R.id.quoteOfTheDay;
      View quoteOfTheDayView = ViewBindings.findChildViewById(rootView, id);
      if (quoteOfTheDayView == null) {
        break missingId;
      }
      ItemLeftMenuBinding quoteOfTheDay = ItemLeftMenuBinding.bind(quoteOfTheDayView);

      id = R.id.rectification;
      View rectificationView = ViewBindings.findChildViewById(rootView, id);
      if (rectificationView == null) {
        break missingId;
      }
      ItemLeftMenuBinding rectification = ItemLeftMenuBinding.bind(rectificationView);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settings;
      View settingsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }
      ItemLeftMenuBinding settings = ItemLeftMenuBinding.bind(settingsView);

      id = R.id.subscriptions;
      View subscriptionsView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsView == null) {
        break missingId;
      }
      ItemLeftMenuBinding subscriptions = ItemLeftMenuBinding.bind(subscriptionsView);

      id = R.id.terms;
      View termsView = ViewBindings.findChildViewById(rootView, id);
      if (termsView == null) {
        break missingId;
      }
      ItemLeftMenuBinding terms = ItemLeftMenuBinding.bind(termsView);

      // Reached only when all nineteen children are found; the cast fails with ClassCastException
      // if the layout root is not a RelativeLayout.
      return new LeftMenuBinding((RelativeLayout) rootView, availableQuestions, birthChart, content, customerSupport, earnedCredits, earnedCreditsDivider, horoscope, howSoltetraWorks, ideasWhatToAsk, navigateBack, ourAstrologers, questionPack, questionStatus, quoteOfTheDay, rectification, scrollView, settings, subscriptions, terms);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry name, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
