/*
 * Holds RecyclerView's attribute id array; each attribute's position in the array gives its read
 * index.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969259, 2130969671, 2130969737, 2130969752};
}
