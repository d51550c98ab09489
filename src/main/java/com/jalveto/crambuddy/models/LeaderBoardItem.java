/*
 * Public-field leaderboard row: crammer identity, avatar, and win and loss counts.
 */
package com.jalveto.crambuddy.models;

public class LeaderBoardItem {
    public String fullName;
    public int crammerKey;
    public int avatarId;
    public int wins;
    public int loss;
    public String username;
}
