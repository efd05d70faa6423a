package androidx.navigation.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Find a [NavController] given the containing [Fragment]. You
 * can use this method to get the [NavController] for [navigating][NavController.navigate]
 * to new destinations in response to user interaction.
 *
 * @throws IllegalStateException if the given Fragment is not a [NavHostFragment] and
 * no [NavController] can be found from its view or its dialog's window.
 *
 * @return The [NavController] for navigating from the given Fragment.
 */
public fun Fragment.findNavController(): NavController {
    var findFragment: Fragment? = this
    while (findFragment != null) {
        when (findFragment) {
            is NavHostFragment -> return findFragment.navHostController
            else -> {
                // A NavHostFragment set as primary navigation fragment in the same manager wins
                // over any NavHostFragment further up the chain.
                val primaryNavigationFragment = findFragment.parentFragmentManager
                    .primaryNavigationFragment
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.navHostController
                }
            }
        }
        findFragment = findFragment.parentFragment
    }

    // Reached only when no ancestor or primary fragment is a NavHostFragment; the view lookup may
    // itself throw.
    val parentFragmentView = view
    if (parentFragmentView != null) {
        return Navigation.findNavController(parentFragmentView)
    }

    // A dialog's content lives in its own window, outside the fragment's view tree, so the
    // window's decor view is searched instead.
    val dialogView = (this as? DialogFragment)?.dialog?.window?.decorView
    if (dialogView != null) {
        return Navigation.findNavController(dialogView)
    }

    throw IllegalStateException("Fragment $this does not have a NavController set")
}
