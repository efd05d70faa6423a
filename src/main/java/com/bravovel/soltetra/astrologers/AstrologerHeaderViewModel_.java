/*
 * Describes one full-width AstrologerHeaderView row for an Epoxy list, building the view in code
 * instead of from a layout resource. Its only state is an optional click listener. bind passes the
 * listener to the view and unbind clears it. Equality, hashing and diff rebinding look only at
 * whether a listener is set, not at which one. headerClickListener calls onMutation, and
 * handlePreBind and handlePostBind check that the model was not changed after being added or
 * during binding.
 */
package com.bravovel.soltetra.astrologers;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class AstrologerHeaderViewModel_ extends EpoxyModel<AstrologerHeaderView>
    implements GeneratedModel<AstrologerHeaderView> {
  /**
   * Compared by nullness only in equals, hashCode and the diff bind.
   */
  public View.OnClickListener headerClickListener_OnClickListener = null;

  @Override
  @NonNull
  public View buildView(@NonNull ViewGroup parent) {
    AstrologerHeaderView v = new AstrologerHeaderView(parent.getContext());
    // Fills the parent's width and wraps its content height, with margin-capable layout params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // The view always comes from buildView, so asking for a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(@NonNull final AstrologerHeaderView object) {
    object.setHeaderClickListener(headerClickListener_OnClickListener);
  }

  @Override
  public void bind(@NonNull final AstrologerHeaderView object,
      @NonNull final EpoxyModel previousModel) {
    // When the previous model is of another class nothing can be compared, so the listener is
    // always set.
    if (!(previousModel instanceof AstrologerHeaderViewModel_)) {
      object.setHeaderClickListener(headerClickListener_OnClickListener);
      return;
    }
    AstrologerHeaderViewModel_ that = (AstrologerHeaderViewModel_) previousModel;
    // The listener is pushed again only when it goes from set to unset or back; replacing one
    // non-null listener with another does not reach the view through this path.
    if ((headerClickListener_OnClickListener == null) != (that.headerClickListener_OnClickListener == null)) {
      object.setHeaderClickListener(headerClickListener_OnClickListener);
    }
  }

  @Override
  public void unbind(@NonNull final AstrologerHeaderView object) {
    // Clearing the listener on unbind stops a recycled view from keeping the previous model's
    // click handler.
    object.setHeaderClickListener(null);
  }

  public AstrologerHeaderViewModel_ headerClickListener(
      @Nullable View.OnClickListener headerClickListener) {
    // onMutation runs before the field changes, so changing a model that was already added can be
    // detected by the validation checks below.
    onMutation();
    this.headerClickListener_OnClickListener = headerClickListener;
    return this;
  }

  @Override
  public AstrologerHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AstrologerHeaderViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Visibility callbacks are accepted and ignored.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull AstrologerHeaderView view) {
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull AstrologerHeaderView view) {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AstrologerHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AstrologerHeaderViewModel_ that = (AstrologerHeaderViewModel_) o;
    if ((headerClickListener_OnClickListener == null) != (that.headerClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the parent's hash with 1 or 0 for listener presence, in line with equals.
    return super.hashCode() * 28629151 + (headerClickListener_OnClickListener != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return "AstrologerHeaderViewModel_{"
        + "headerClickListener_OnClickListener=" + headerClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AstrologerHeaderView object,
      final int position) {
    // Fails if the model's state differs from what it was when added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column of a grid, so the header takes a whole row.
    return totalSpanCount;
  }

  @Override
  public void handlePostBind(final AstrologerHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getViewType() {
    return 0;
  }
}
