/*
 * A sealed base, so its subtypes must be in the same module and package.
 */
package com.bravovel.soltetra.questionpacks

sealed class Header
