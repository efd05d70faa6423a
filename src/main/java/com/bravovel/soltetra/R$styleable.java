package com.bravovel.soltetra;

/** Attribute ids of the VisualStatusBar styleable. */
public final class R$styleable {
  /**
   * The ids stay in ascending order; a styled-attribute lookup reads each value by its position in
   * this array.
   */
  public static final int[] VisualStatusBar = {
      0x7f040095, 0x7f040190, 0x7f0401e3, 0x7f040265,
      0x7f0403ae, 0x7f040430
  };
}
