/*
 * Holds one footer string for a QuotesFooterView row in an Epoxy list. quoteFooter() validates and
 * records the string, and addTo refuses a model that lacks it. buildView creates the view in code
 * at full width and wrapped height. bind copies the string to the view, but skips the call when a
 * previous footer model held an equal string. Equality and hashing combine the base model state
 * with the string, which lets Epoxy's diffing tell changed rows apart.
 */
package com.bravovel.soltetra.freecontent.qoutes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model of the quotes footer; quoteFooter must be given a value before the model is added to a controller.
 */
public final class QuotesFooterViewModel_ extends EpoxyModel<QuotesFooterView> implements GeneratedModel<QuotesFooterView> {
  /**
   * Bit 0 means quoteFooter has been called; addTo tests it.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  @NonNull
  public String quoteFooter_String;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setQuoteFooter");
    }
  }

  public QuotesFooterViewModel_ quoteFooter(@NonNull String quoteFooter) {
    // A null footer is rejected before any state changes, so this call does not set the bit.
    if (quoteFooter == null) {
      throw new IllegalArgumentException("quoteFooter cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.quoteFooter_String = quoteFooter;
    return this;
  }

  @Override
  public View buildView(ViewGroup parent) {
    QuotesFooterView view = new QuotesFooterView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final QuotesFooterView view, int position) {
    // Fails if the model changed after it was added, for example if quoteFooter was called again
    // between adding and binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final QuotesFooterView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind(QuotesFooterView view) {
    view.setQuoteFooter(quoteFooter_String);
  }

  @Override
  public void bind(QuotesFooterView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof QuotesFooterViewModel_)) {
      bind(view);
      return;
    }
    QuotesFooterViewModel_ that = (QuotesFooterViewModel_) previousModel;
    // Compares with the previous model's string: "a" followed by "a" skips setQuoteFooter, while
    // "a" followed by "b" calls it.
    if (quoteFooter_String != null ? !quoteFooter_String.equals(that.quoteFooter_String) : that.quoteFooter_String != null) {
      view.setQuoteFooter(quoteFooter_String);
    }
  }

  @Override
  public void unbind(QuotesFooterView view) {
  }

  @Override
  public QuotesFooterViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuotesFooterViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // No layout resource exists; the view comes from buildView.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The footer always spans the full row, for example 2 of 2 spans.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof QuotesFooterViewModel_)) return false;
    if (!super.equals(o)) return false;
    QuotesFooterViewModel_ that = (QuotesFooterViewModel_) o;
    if (quoteFooter_String != null ? !quoteFooter_String.equals(that.quoteFooter_String) : that.quoteFooter_String != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 31 times the base hash plus the string's hash, or 0 for null, matching the fields that
    // equals compares.
    result = 31 * result + (quoteFooter_String != null ? quoteFooter_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "QuotesFooterViewModel_{"
        + "quoteFooter_String=" + quoteFooter_String + ", "
        + "}" + super.toString();
  }
}
