/*
 * Holds attribute id arrays for navigation actions, arguments, deep links, graph navigators and
 * navigators; each id's position is the index used to read it from the styled attributes.
 */
package androidx.navigation.common;

public final class R$styleable {
    public static final int[] NavAction = {16842960, 2130968982, 2130969047, 2130969060, 2130969255, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969670};
    public static final int[] NavArgument = {16842755, 16843245, 2130968642, 2130969555};
    public static final int[] NavDeepLink = {16844014, 2130968578, 2130969446, 2130969988};
    /**
     * This array has one entry, so its only attribute is read at index 0.
     */
    public static final int[] NavGraphNavigator = {2130969754};
    public static final int[] Navigator = {16842753, 16842960, 2130969676};
}
