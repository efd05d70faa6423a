/*
 * Describes one full-width question row of the rectification form in an Epoxy list. Four chained
 * setters each record a bit and call onMutation: the RectificationFormDataEntity shown, the
 * required flag, whether the answer field is enabled, and the answer callback. addTo rejects a
 * model whose entity was never set. bind pushes all four attributes into a
 * RectificationFormDataView, the diffing bind pushes only the ones that changed, and unbind
 * detaches the callback.
 */
package com.bravovel.soltetra.rectification;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.BitSet;

/**
 * Model of one question of the rectification form: the question (required), whether it can be edited, whether it is
 * marked as required, and the callback of answer changes.
 */
public final class RectificationFormDataViewModel_ extends EpoxyModel<RectificationFormDataView> implements GeneratedModel<RectificationFormDataView> {
  /**
   * Bits 0 to 3 follow fillView, isRequiredField, enableView and answerChanged; addTo checks only
   * bit 0.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  /**
   * Stays null until fillView is called, which rejects null; addTo enforces that it was set.
   */
  @NonNull
  public RectificationFormDataEntity fillView_RectificationFormDataEntity;

  public boolean isRequiredField_Boolean = false;

  public boolean enableView_Boolean = false;

  /**
   * Compared only by nullness in equals, hashCode and the diffing bind, so swapping one non-null
   * callback for another counts as no change.
   */
  public Function1<? super String, Unit> answerChanged_Function1 = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This runs after the model is added, so a model with no entity fails with
    // IllegalStateException while the controller builds its list.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setFillView");
    }
  }

  public RectificationFormDataViewModel_ fillView(@NonNull RectificationFormDataEntity fillView) {
    // Rejects null at once, so after any setter call the NonNull field does not hold null.
    if (fillView == null) {
      throw new IllegalArgumentException("fillView cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.fillView_RectificationFormDataEntity = fillView;
    return this;
  }

  public RectificationFormDataViewModel_ isRequiredField(boolean isRequiredField) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.isRequiredField_Boolean = isRequiredField;
    return this;
  }

  public RectificationFormDataViewModel_ enableView(boolean enableView) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.enableView_Boolean = enableView;
    return this;
  }

  public RectificationFormDataViewModel_ answerChanged(Function1<? super String, Unit> answerChanged) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.answerChanged_Function1 = answerChanged;
    return this;
  }

  @Override
  public View buildView(ViewGroup parent) {
    RectificationFormDataView view = new RectificationFormDataView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RectificationFormDataView view, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final RectificationFormDataView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void bind(RectificationFormDataView view) {
    view.fillView(fillView_RectificationFormDataEntity);
    view.setLocalIsRequired(isRequiredField_Boolean);
    // This runs right after setLocalIsRequired, both here and in the diffing bind, so the marker
    // is processed with the required flag just set.
    view.processRequirementMarker();
    // enableView_Boolean defaults to false, so the answer field stays disabled unless
    // enableView(true) is called.
    view.getBinding().cetAnswer.setEnabled(enableView_Boolean);
    view.setAnswerChanged(answerChanged_Function1);
  }

  @Override
  public void bind(RectificationFormDataView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof RectificationFormDataViewModel_)) {
      bind(view);
      return;
    }
    RectificationFormDataViewModel_ that = (RectificationFormDataViewModel_) previousModel;
    // Null-safe equality on the entity; RectificationFormDataEntity.equals decides whether an
    // unchanged question is filled again.
    if (fillView_RectificationFormDataEntity != null ? !fillView_RectificationFormDataEntity.equals(that.fillView_RectificationFormDataEntity) : that.fillView_RectificationFormDataEntity != null) {
      view.fillView(fillView_RectificationFormDataEntity);
    }
    if (isRequiredField_Boolean != that.isRequiredField_Boolean) {
      view.setLocalIsRequired(isRequiredField_Boolean);
    view.processRequirementMarker();
    }
    if (enableView_Boolean != that.enableView_Boolean) {
      view.getBinding().cetAnswer.setEnabled(enableView_Boolean);
    }
    // The callback is re-applied only when exactly one of the two models has one. If both carry a
    // callback, the view keeps the one it already holds.
    if ((answerChanged_Function1 == null) != (that.answerChanged_Function1 == null)) {
      view.setAnswerChanged(answerChanged_Function1);
    }
  }

  @Override
  public void unbind(RectificationFormDataView view) {
    // Clearing the callback stops a recycled view from reporting answers to this model's handler.
    view.setAnswerChanged(null);
  }

  @Override
  public RectificationFormDataViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RectificationFormDataViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full span: in a 2-column grid this returns 2, so each question fills a row.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RectificationFormDataViewModel_)) return false;
    if (!super.equals(o)) return false;
    RectificationFormDataViewModel_ that = (RectificationFormDataViewModel_) o;
    if (fillView_RectificationFormDataEntity != null ? !fillView_RectificationFormDataEntity.equals(that.fillView_RectificationFormDataEntity) : that.fillView_RectificationFormDataEntity != null) return false;
    if (isRequiredField_Boolean != that.isRequiredField_Boolean) return false;
    if (enableView_Boolean != that.enableView_Boolean) return false;
    if ((answerChanged_Function1 == null) != (that.answerChanged_Function1 == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (fillView_RectificationFormDataEntity != null ? fillView_RectificationFormDataEntity.hashCode() : 0);
    result = 31 * result + (isRequiredField_Boolean ? 1 : 0);
    result = 31 * result + (enableView_Boolean ? 1 : 0);
    // A present callback adds 1 instead of its own hash, which matches equals comparing only
    // whether it is present.
    result = 31 * result + (answerChanged_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RectificationFormDataViewModel_{"
        + "fillView_RectificationFormDataEntity=" + fillView_RectificationFormDataEntity + ", "
        + "isRequiredField_Boolean=" + isRequiredField_Boolean + ", "
        + "enableView_Boolean=" + enableView_Boolean + ", "
        + "}" + super.toString();
  }
}
