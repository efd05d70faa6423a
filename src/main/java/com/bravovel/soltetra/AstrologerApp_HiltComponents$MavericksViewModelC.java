package com.bravovel.soltetra;

import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Mavericks view-model component: hands HiltMavericksViewModelFactory the assisted factories.
 */
public abstract class AstrologerApp_HiltComponents$MavericksViewModelC implements HiltMavericksEntryPoint, GeneratedComponent {
}
