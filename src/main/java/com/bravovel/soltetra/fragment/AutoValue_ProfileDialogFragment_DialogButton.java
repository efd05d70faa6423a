/*
 * Immutable value that holds a button's label resource id and an optional Runnable, and bases
 * equality, hashing and toString on both. The constructor rejects a null label id but accepts a
 * null action, and equals, hashCode and toString each handle that null action.
 */
package com.bravovel.soltetra.fragment;

final class AutoValue_ProfileDialogFragment_DialogButton extends ProfileDialogFragment.DialogButton {

    private final Integer buttonLabelResId;
    private final Runnable additionalActions;

    AutoValue_ProfileDialogFragment_DialogButton(
            Integer buttonLabelResId,
            Runnable additionalActions) {
        if (buttonLabelResId == null) {
            throw new NullPointerException("Null buttonLabelResId");
        }
        this.buttonLabelResId = buttonLabelResId;

        this.additionalActions = additionalActions;
    }

    @Override
    Integer buttonLabelResId() {
        return buttonLabelResId;
    }

    @Override
    Runnable additionalActions() {
        return additionalActions;
    }

    @Override
    public String toString() {
        return "DialogButton{"
                + "buttonLabelResId=" + buttonLabelResId + ", "
                + "additionalActions=" + additionalActions
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the accessors, so any DialogButton with equal values counts as equal,
        // not just instances of this class.
        if (o instanceof ProfileDialogFragment.DialogButton) {
            ProfileDialogFragment.DialogButton that = (ProfileDialogFragment.DialogButton) o;
            return (this.buttonLabelResId.equals(that.buttonLabelResId()))
                    && (this.additionalActions == null ? that.additionalActions() == null : this.additionalActions.equals(that.additionalActions()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Each field in turn is folded in by multiplying by 1000003 and then XORing its hash; a
        // null action contributes 0.
        h$ *= 1000003;
        h$ ^= buttonLabelResId.hashCode();
        h$ *= 1000003;
        h$ ^= (additionalActions == null) ? 0 : additionalActions.hashCode();
        return h$;
    }

}
