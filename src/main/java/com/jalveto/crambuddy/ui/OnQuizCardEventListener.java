/*
 * Callbacks a quiz card reports to its host: the start and end of question and option flips, a
 * skip with the number of cards shown, an option selection, the answer result with selected and
 * correct indexes, and a shot carrying question, correct option, duration, timeout flag and slugs.
 */
package com.jalveto.crambuddy.ui;

import com.jalveto.crambuddy.models.QuizCard;

/**
 * Callbacks for quiz card events.
 */
public interface OnQuizCardEventListener {

    void onQuizCardQuestionFlipStart(QuizCard quizCard, boolean showOptions);

    public void onQuizCardQuestionFlipEnd(QuizCard quizCard, boolean showOptions);

    void onQuizCardOptionFlipStart(QuizCard quizCard, boolean selectOption);

    public void onQuizCardOptionFlipEnd(QuizCard quizCard, boolean selectOption);

    public void onQuizCardSkipped(QuizCard quizCard, int totalDisplayed);

    public void onQuizCardOptionSelected(QuizCard quizCard, int optionIndex);

    public void onQuizCardAnswered(QuizCard quizCard, int selectedOption, int correctOption, boolean isCorrect);

    void onQuizCardShot(QuizCard currentQuizCard, String question, String correctOption, int duration, boolean isTimedOut, String slugs);

}
