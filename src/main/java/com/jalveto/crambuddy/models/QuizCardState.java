/*
 * Per-card quiz progress: answer outcome, starting as UNANSWERED, two flip counters, the chosen
 * answer and timing.
 */
package com.jalveto.crambuddy.models;

public class QuizCardState {
	
	public static enum AnswerState {UNANSWERED, SKIPPED, CORRECTLY_ANSWERED, INCORRECTLY_ANSWERED};

	public AnswerState answerState = AnswerState.UNANSWERED;
	public int qFlipCount;
	public int oFlipCount;
	public int answer;
	public long timeElapsed;
	public boolean hasCompletedInTime;
	
}
