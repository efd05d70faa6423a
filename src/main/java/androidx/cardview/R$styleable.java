/*
 * Holds the attribute id array for CardView; each id's position in the array is its read index.
 */
package androidx.cardview;

public final class R$styleable {
    public static final int[] CardView = {16843071, 16843072, 2130968750, 2130968751, 2130968752, 2130968754, 2130968755, 2130968756, 2130968920, 2130968921, 2130968923, 2130968924, 2130968926};
}
