/*
 * The sealed base type of the one-off events passed through SharedViewModel.
 */
package com.bravovel.soltetra.ideas

sealed class SharedOneOffEvent
