/*
 * Plain holder for one crammer's score row: score, reward points, avatar, names and join date.
 */
package com.jalveto.crambuddy.models;

public class ScoresCrammerItem {
	public int crammersKey;
	public long score;
	public long rewardPoint;
	public int avatarId;
	public String nickName;
	public String fullName;
	public String joinDate;
}
