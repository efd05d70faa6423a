/*
 * Describes one full-width quote row for an Epoxy list: a controller sets its values through
 * chained setters, then Epoxy creates a QuotesView in code and pushes the four stored values into
 * it on bind. Each setter marks its slot in a BitSet and calls onMutation before writing, and
 * addTo rejects the model unless the quote was set. Rebinding against a previous model of the same
 * class pushes only values that differ, and unbind clears both callbacks. equals and hashCode
 * drive Epoxy's diffing, so what they compare decides when a row is rebound.
 */
package com.bravovel.soltetra.freecontent.qoutes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuotesViewModel_ extends EpoxyModel<QuotesView>
    implements GeneratedModel<QuotesView> {
  /**
   * Bit 0 is doubleHeart, 1 quoteData, 2 favoriteButtonPressed and 3 clickListener; only bit 1 is
   * ever checked, in addTo.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  public OnModelVisibilityStateChangedListener<QuotesViewModel_, QuotesView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  public boolean doubleHeart_Boolean = false;

  @NonNull
  public Quote quoteData_Quote;

  public Function1<? super Quote, Unit> favoriteButtonPressed_Function1 = null;

  public View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setQuoteData");
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    QuotesView v = new QuotesView(parent.getContext());
    // The view is built in code at full width and content height; MarginLayoutParams lets margins
    // be applied to it later.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(QuotesView object) {
    object.setDoubleHeart(doubleHeart_Boolean);
    object.setQuoteData(quoteData_Quote);
    object.setFavoriteButtonPressed(favoriteButtonPressed_Function1);
    object.setClickListener(clickListener_OnClickListener);
  }

  @Override
  public void bind(final QuotesView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof QuotesViewModel_)) {
      object.setDoubleHeart(doubleHeart_Boolean);
      object.setQuoteData(quoteData_Quote);
      object.setFavoriteButtonPressed(favoriteButtonPressed_Function1);
      object.setClickListener(clickListener_OnClickListener);
      return;
    }
    QuotesViewModel_ that = (QuotesViewModel_)previousModel;
    if (this.doubleHeart_Boolean != that.doubleHeart_Boolean) {
      object.setDoubleHeart(doubleHeart_Boolean);
    }
    if ((quoteData_Quote != null ? !quoteData_Quote.equals(that.quoteData_Quote) : that.quoteData_Quote != null)) {
      object.setQuoteData(quoteData_Quote);
    }
    if ((favoriteButtonPressed_Function1 == null) != (that.favoriteButtonPressed_Function1 == null)) {
      object.setFavoriteButtonPressed(favoriteButtonPressed_Function1);
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
  }

  @Override
  public void unbind(QuotesView object) {
    object.setFavoriteButtonPressed(null);
    object.setClickListener(null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public QuotesViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<QuotesViewModel_, QuotesView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each setter marks its bit, then calls onMutation before the write so the base class can detect
   * a change made after the model was added to a controller.
   */
  public QuotesViewModel_ doubleHeart(boolean doubleHeart) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.doubleHeart_Boolean = doubleHeart;
    return this;
  }

  public QuotesViewModel_ quoteData(@NonNull Quote quoteData) {
    // A null quote throws here, before bit 1 is set, so a set bit always means a non-null quote.
    if (quoteData == null) {
      throw new IllegalArgumentException("quoteData cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.quoteData_Quote = quoteData;
    return this;
  }

  public QuotesViewModel_ favoriteButtonPressed(Function1<? super Quote, Unit> favoriteButtonPressed) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.favoriteButtonPressed_Function1 = favoriteButtonPressed;
    return this;
  }

  public QuotesViewModel_ clickListener(View.OnClickListener clickListener) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  @Override
  public QuotesViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, QuotesView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(QuotesView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public String toString() {
    return "QuotesViewModel_{doubleHeart_Boolean=" + doubleHeart_Boolean
        + ", quoteData_Quote=" + quoteData_Quote
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof QuotesViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QuotesViewModel_ that = (QuotesViewModel_) o;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (doubleHeart_Boolean != that.doubleHeart_Boolean) {
      return false;
    }
    if ((quoteData_Quote != null ? !quoteData_Quote.equals(that.quoteData_Quote) : that.quoteData_Quote != null)) {
      return false;
    }
    if ((favoriteButtonPressed_Function1 == null) != (that.favoriteButtonPressed_Function1 == null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed and 961 is 31 squared; the callbacks add only 1 or 0, consistent with
    // equals comparing them by nullness.
    result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 961 * result + (doubleHeart_Boolean ? 1 : 0);
    result = 31 * result + (quoteData_Quote != null ? quoteData_Quote.hashCode() : 0);
    result = 31 * result + (favoriteButtonPressed_Function1 != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, QuotesView view) {
    OnModelVisibilityStateChangedListener<QuotesViewModel_, QuotesView> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, QuotesView object) {
  }
}
