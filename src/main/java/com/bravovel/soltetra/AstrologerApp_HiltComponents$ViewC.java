/*
 * Hilt view-level component that injects VisualStatusBar through the generated injector interface
 * it extends.
 */
package com.bravovel.soltetra;

import com.bravovel.soltetra.visualstatus.android.VisualStatusBar_GeneratedInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AstrologerApp_HiltComponents$ViewC implements ViewComponent, VisualStatusBar_GeneratedInjector, GeneratedComponent {
}
