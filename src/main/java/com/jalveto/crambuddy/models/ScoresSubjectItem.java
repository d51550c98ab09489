/*
 * Plain holder for one subject's score row: name, key, score, correct answers and total questions.
 */
package com.jalveto.crambuddy.models;

public class ScoresSubjectItem {
	public String subjectName;
	public long score;
	public int totalQues;
	public int subjectKey;
	public int correctAns;
}
