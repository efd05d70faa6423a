package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the left menu's child views. The repeated rows are nested item bindings rather than plain
 * views.
 */
public final class LeftMenuBinding {
  @NonNull
  public final ItemLeftMenuColoredBinding availableQuestions;

  @NonNull
  public final ItemLeftMenuBinding birthChart;

  @NonNull
  public final TextView content;

  @NonNull
  public final ItemLeftMenuBinding customerSupport;

  /**
   * This field uses the colored item binding, like availableQuestions. Most other rows use the
   * plain ItemLeftMenuBinding.
   */
  @NonNull
  public final ItemLeftMenuColoredBinding earnedCredits;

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
   * Every argument must be non-null. rootView is accepted, but no field keeps it.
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
    // Each field is copied straight from its argument with no checks. A null passed despite
    // @NonNull is stored as is.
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
}
