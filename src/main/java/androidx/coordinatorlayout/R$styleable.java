/*
 * Holds two attribute id arrays, one for CoordinatorLayout and one for its Layout set; each
 * attribute's position in an array is its index in the styled attributes read with it.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
    public static final int[] CoordinatorLayout = {2130969243, 2130969772};
    public static final int[] CoordinatorLayout_Layout = {16842931, 2130969260, 2130969261, 2130969262, 2130969311, 2130969321, 2130969322};
}
