/*
 * Injection entry point that fills the fields of a RectificationFormDialog.
 */
package com.bravovel.soltetra.rectification;

public interface RectificationFormDialog_GeneratedInjector {
  void injectRectificationFormDialog(RectificationFormDialog rectificationFormDialog);
}
