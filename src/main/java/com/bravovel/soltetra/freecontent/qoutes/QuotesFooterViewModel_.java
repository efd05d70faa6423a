package com.bravovel.soltetra.freecontent.qoutes;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Full-width, wrap-height model for QuotesFooterView; setQuoteFooter must be given a value before
 * the model is added to a controller.
 */
public final class QuotesFooterViewModel_ extends EpoxyModel implements GeneratedModel<QuotesFooterView> {
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  @NonNull
  public String quoteFooter_String;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after addInternal, so a model with no footer text still makes the build
    // throw.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setQuoteFooter");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    QuotesFooterView view = new QuotesFooterView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void bind(final Object object) {
    ((QuotesFooterView) object).setQuoteFooter(quoteFooter_String);
  }

  @Override
  public final void bind(final EpoxyModel previousModel, Object object) {
    QuotesFooterView view = (QuotesFooterView) object;
    // A previous model of another type forces a full bind; one of this type rebinds only when the
    // text differs by equals.
    if (!(previousModel instanceof QuotesFooterViewModel_)) {
      view.setQuoteFooter(this.quoteFooter_String);
      return;
    }
    QuotesFooterViewModel_ that = (QuotesFooterViewModel_)previousModel;
    if ((quoteFooter_String != null ? !quoteFooter_String.equals(that.quoteFooter_String) : that.quoteFooter_String != null)) {
      view.setQuoteFooter(this.quoteFooter_String);
    }
  }

  @Override
  public final void handlePreBind(Object object, int position) {
    // Setters call onMutation, so a change made after add is reported here, or after bind.
    validateStateHasNotChangedSinceAdded(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void handlePostBind(int position, Object object) {
    validateStateHasNotChangedSinceAdded(position, "The model was changed during the bind call.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof QuotesFooterViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QuotesFooterViewModel_ that = (QuotesFooterViewModel_) o;
    if ((quoteFooter_String != null ? !quoteFooter_String.equals(that.quoteFooter_String) : that.quoteFooter_String != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // A null footer adds 0, leaving only the base hash.
    result = result + (quoteFooter_String != null ? quoteFooter_String.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "QuotesFooterViewModel_{"
        + "quoteFooter_String=" + quoteFooter_String
        + "}" + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    // There is no layout resource; buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * An empty string is accepted; only null is rejected. The required bit is set before onMutation.
   */
  public final QuotesFooterViewModel_ quoteFooter(@NonNull String quoteFooter) {
    if (quoteFooter == null) {
      throw new IllegalArgumentException("quoteFooter cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.quoteFooter_String = quoteFooter;
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount) {
    // Spans every column of a grid.
    return totalSpanCount;
  }

  @Override
  public final void onVisibilityChanged(Object object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, final Object object) {
  }

  @Override
  public final void unbind(Object object) {
  }

  public final QuotesFooterViewModel_ id() {
    // The fixed id "footer" stays unique only while one such model is added per controller.
    id("footer");
    return this;
  }
}
