package com.bravovel.soltetra.rectification;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Model for one form row. fillView must be called; the other attributes default to false or null.
 */
@SuppressWarnings("all")
public final class RectificationFormDataViewModel_ extends EpoxyModel implements GeneratedModel<RectificationFormDataView> {
  /**
   * Bit 0 records that fillView was called. It tracks the call, not the value, so fillView(null)
   * still sets it.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
  @NonNull
  public RectificationFormDataEntity fillView_RectificationFormDataEntity;
  public boolean isRequiredField_Boolean = false;
  public boolean enableView_Boolean = false;
  public Function1<? super String, Unit> answerChanged_Function1 = null;

  @Override
  public final View buildView(ViewGroup parent) {
    RectificationFormDataView view = new RectificationFormDataView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void handlePreBind(final Object holder, int position) {
    RectificationFormDataView casted = (RectificationFormDataView) holder;
    validateStateHasNotChangedSinceAdded(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void handlePostBind(final int position, Object holder) {
    RectificationFormDataView casted = (RectificationFormDataView) holder;
    validateStateHasNotChangedSinceAdded(position, "The model was changed during the bind call.");
  }

  @Override
  public final void bind(final Object object) {
    RectificationFormDataView view = (RectificationFormDataView) object;
    // A fresh view may hold another row's state, so every attribute is pushed, including the
    // callback.
    boolean enableView_Boolean = this.enableView_Boolean;
    view.binding.cetAnswer.setEnabled(enableView_Boolean);
    view.fillView(this.fillView_RectificationFormDataEntity);
    // processRequirementMarker reads localIsRequired, so the flag must be stored before the call.
    view.localIsRequired = this.isRequiredField_Boolean;
    view.processRequirementMarker();
    view.setAnswerChanged(this.answerChanged_Function1);
  }

  @Override
  public final void bind(final EpoxyModel previousModel, Object object) {
    RectificationFormDataView view = (RectificationFormDataView) object;
    if (!(previousModel instanceof RectificationFormDataViewModel_)) {
      boolean enableView_Boolean = this.enableView_Boolean;
      view.binding.cetAnswer.setEnabled(enableView_Boolean);
      view.fillView(this.fillView_RectificationFormDataEntity);
      view.localIsRequired = this.isRequiredField_Boolean;
      view.processRequirementMarker();
      view.setAnswerChanged(this.answerChanged_Function1);
      return;
    }
    RectificationFormDataViewModel_ that = (RectificationFormDataViewModel_) previousModel;
    boolean enableView_Boolean = this.enableView_Boolean;
    // Only attributes that changed since the previous model are reapplied, which skips redundant
    // view work.
    if (enableView_Boolean != that.enableView_Boolean) {
      view.binding.cetAnswer.setEnabled(enableView_Boolean);
    }
    RectificationFormDataEntity fillView_RectificationFormDataEntity = this.fillView_RectificationFormDataEntity;
    if (fillView_RectificationFormDataEntity != null ? !fillView_RectificationFormDataEntity.equals(that.fillView_RectificationFormDataEntity) : that.fillView_RectificationFormDataEntity != null) {
      view.fillView(this.fillView_RectificationFormDataEntity);
    }
    boolean isRequiredField_Boolean = this.isRequiredField_Boolean;
    if (isRequiredField_Boolean != that.isRequiredField_Boolean) {
      // Same order as above: store the flag, then refresh the marker.
      view.localIsRequired = isRequiredField_Boolean;
      view.processRequirementMarker();
    }
    Function1<? super String, Unit> answerChanged_Function1 = this.answerChanged_Function1;
    // The callback is compared only as null versus non-null. Replacing one lambda with another
    // does not reach the view here.
    if ((answerChanged_Function1 == null) != (that.answerChanged_Function1 == null)) {
      view.setAnswerChanged(answerChanged_Function1);
    }
  }

  @Override
  public final void unbind(Object object) {
    RectificationFormDataView view = (RectificationFormDataView) object;
    // Clearing the callback stops a recycled view from calling this row's handler.
    view.setAnswerChanged(null);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, final Object object) {
    RectificationFormDataView view = (RectificationFormDataView) object;
  }

  @Override
  public final void onVisibilityChanged(Object object) {
    RectificationFormDataView view = (RectificationFormDataView) object;
  }

  @Override
  public final int getSpanSize(int totalSpanCount) {
    return totalSpanCount;
  }

  public final RectificationFormDataViewModel_ fillView(@NonNull RectificationFormDataEntity fillView) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    // The bit is set before onMutation, and the value is written after the mutation check.
    onMutation();
    this.fillView_RectificationFormDataEntity = fillView;
    return this;
  }

  public final RectificationFormDataViewModel_ isRequiredField(boolean isRequiredField) {
    onMutation();
    this.isRequiredField_Boolean = isRequiredField;
    return this;
  }

  public final RectificationFormDataViewModel_ enableView(boolean enableView) {
    onMutation();
    this.enableView_Boolean = enableView;
    return this;
  }

  public final RectificationFormDataViewModel_ answerChanged(Function1<? super String, Unit> answerChanged) {
    onMutation();
    this.answerChanged_Function1 = answerChanged;
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after the model is added, so the exception surfaces during the controller's
    // build.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for fillView");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RectificationFormDataViewModel_)) return false;
    if (!super.equals(o)) return false;
    RectificationFormDataViewModel_ that = (RectificationFormDataViewModel_) o;
    if (fillView_RectificationFormDataEntity != null ? !fillView_RectificationFormDataEntity.equals(that.fillView_RectificationFormDataEntity) : that.fillView_RectificationFormDataEntity != null) {
      return false;
    }
    if (isRequiredField_Boolean != that.isRequiredField_Boolean) {
      return false;
    }
    if (enableView_Boolean != that.enableView_Boolean) {
      return false;
    }
    // Same null-only rule as in bind, so two models differing only by lambda instance count as
    // equal.
    if ((answerChanged_Function1 == null) != (that.answerChanged_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (fillView_RectificationFormDataEntity != null ? fillView_RectificationFormDataEntity.hashCode() : 0);
    // Each boolean adds 1 or 0. With required true, enabled false and a callback set, the result
    // is ((r*31+1)*31+0)*31+1, where r is the line above.
    result = 31 * result + (isRequiredField_Boolean ? 1 : 0);
    result = 31 * result + (enableView_Boolean ? 1 : 0);
    result = 31 * result + (answerChanged_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final String toString() {
    // The callback is left out of the text.
    return "RectificationFormDataViewModel_{"
        + "fillView_RectificationFormDataEntity=" + fillView_RectificationFormDataEntity
        + ", isRequiredField_Boolean=" + isRequiredField_Boolean
        + ", enableView_Boolean=" + enableView_Boolean
        + "}" + super.toString();
  }

  @Override
  public final RectificationFormDataViewModel_ id(long id) {
    super.id(id);
    return this;
  }
}
