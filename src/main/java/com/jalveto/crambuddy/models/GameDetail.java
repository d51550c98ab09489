/*
 * Public-field record for one game detail entry: card and pack ids, both players' names, avatars
 * and ball counts, attack and response text and images, and the answer state.
 */
package com.jalveto.crambuddy.models;

public class GameDetail {
    public int id;
    public int cardKey;
    public int packKey;
    public String p1Name;
    public String p2Name;
    public String score;
    public String attackText;
    public String attackImage;
    public String responseText;
    public String responseImage;
    public int p1Balls;
    public int p2Balls;
    public int answer;
    public int answerStatus;
    public int toCrammerKey;
    public boolean hasAnswered;
    public int p1Avatar;
    public int p2Avatar;
}
