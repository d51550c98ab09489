/*
 * Public-field record for one attack list entry, combining card, pack, subject, unit and standard
 * identifiers with display text.
 */
package com.jalveto.crambuddy.models;

public class AttackListItem {
    public int cardKey;
    public int packKey;
    public boolean hasAttachment;
    public QuizCard.Type cardType;
    public String subjectName;
    public int subjectKey;
    public String unitName;
    public String text;
    public int standardKey;
}
