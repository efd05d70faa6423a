/*
 * Describes one full-width row in an Epoxy list that shows how many questions a question pack has
 * available. The controller adds the model, Epoxy builds a QuestionPackDescriptionView in code
 * through buildView, and bind pushes availableQuestion_Int into that view. The two-argument bind
 * skips the call when the previous model held the same count. Checks before and after binding make
 * sure the count does not change once the model has been added, and equals and hashCode include
 * the count so that a new count counts as a changed row.
 */
package com.bravovel.soltetra.questionpacks;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class QuestionPackDescriptionViewModel_
        extends EpoxyModel<QuestionPackDescriptionView>
        implements GeneratedModel<QuestionPackDescriptionView> {

    /**
     * Question count shown by the view. It stays 0 until availableQuestion is called.
     */
    public int availableQuestion_Int = 0;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This runs after super.addTo, because the debug check records the model's state at the
        // moment it was added.
        addWithDebugValidation(controller);
    }

    public QuestionPackDescriptionViewModel_() {
        // Every instance gets the same fixed id, so two instances added to one controller share an
        // id.
        super.id("questionPackDescription");
    }

    public QuestionPackDescriptionViewModel_ availableQuestion(int availableQuestion) {
        // Lets the base model detect a change made after the model was added to a controller,
        // before the field is overwritten.
        onMutation();
        this.availableQuestion_Int = availableQuestion;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout resource id to return.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePreBind(
            final EpoxyViewHolder viewHolder, final QuestionPackDescriptionView view, final int position) {
        // Compares the model's current state with the state recorded when it was added, which
        // catches changes made between adding and binding.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final QuestionPackDescriptionView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void bind(QuestionPackDescriptionView view) {
        view.setAvailableQuestion(availableQuestion_Int);
    }

    @Override
    public void bind(QuestionPackDescriptionView view, EpoxyModel previousModel) {
        // When there is no comparable previous model, for example when the row first appears, the
        // count is always pushed to the view.
        if (!(previousModel instanceof QuestionPackDescriptionViewModel_)) {
            view.setAvailableQuestion(availableQuestion_Int);
            return;
        }

        QuestionPackDescriptionViewModel_ that = (QuestionPackDescriptionViewModel_) previousModel;
        // Updates only on change. A previous count of 5 and a new count of 7 calls
        // setAvailableQuestion(7), while 5 and 5 leaves the view alone.
        if (availableQuestion_Int != that.availableQuestion_Int) {
            view.setAvailableQuestion(availableQuestion_Int);
        }
    }

    @Override
    public void unbind(QuestionPackDescriptionView view) {
    }

    @Override
    public View buildView(ViewGroup parent) {
        QuestionPackDescriptionView view = new QuestionPackDescriptionView(parent.getContext());
        // Width fills the parent and height wraps the content. Margin params let the parent apply
        // margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public EpoxyModel<QuestionPackDescriptionView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getViewType() {
        // Every instance reports view type 0, so their views can be recycled for one another.
        return 0;
    }

    @Override
    public void onVisibilityStateChanged(
            int visibilityState,
            QuestionPackDescriptionView view) {}

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            QuestionPackDescriptionView view) {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuestionPackDescriptionViewModel_)) return false;
        // The base comparison covers the id and other base state, and then the count decides.
        if (!super.equals(o)) return false;
        QuestionPackDescriptionViewModel_ that = (QuestionPackDescriptionViewModel_) o;
        if (availableQuestion_Int != that.availableQuestion_Int) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the count into the base hash, so models that are equal under equals also hash
        // equally.
        result = 28629151 * result + availableQuestion_Int;
        return result;
    }

    @Override
    public String toString() {
        return "QuestionPackDescriptionViewModel_{" +
                "availableQuestion_Int=" + availableQuestion_Int +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes the row fill a whole line in a grid layout.
        return totalSpanCount;
    }
}
