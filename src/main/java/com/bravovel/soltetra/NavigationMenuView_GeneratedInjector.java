package com.bravovel.soltetra;

public interface NavigationMenuView_GeneratedInjector {
  /**
   * This takes no argument, so unlike the other injectors it is given no target instance.
   */
  void injectNavigationMenuView();
}
