/*
 * Lets the Hilt component inject dependencies into a QuestionPackFragment.
 */
package com.bravovel.soltetra.questionpacks;

public interface QuestionPackFragment_GeneratedInjector {
  void injectQuestionPackFragment(QuestionPackFragment questionPackFragment);
}
