/*
 * Injects dependencies into a NavigationMenuView that the caller passes in.
 */
package com.bravovel.soltetra;

public interface NavigationMenuView_GeneratedInjector {
  void injectNavigationMenuView(NavigationMenuView navigationMenuView);
}
