/*
 * Declares the sealed base type for one-off question pack events.
 */
package com.bravovel.soltetra.questionpacks

sealed class QuestionPackOneOffEvent
