package com.oblatia.pressure.info;

/**
 * One question of the personality test and the user's answer (the negated choice as text, or
 * null when unanswered), passed as JSON to PersonalityResultActivity.
 */
public class Personality {
    /**
     * Field names are the JSON keys Gson writes and reads back in PersonalityResultActivity;
     * renaming them breaks the result screen.
     */
    private String text;
    private String answer;
    /**
     * Position in PersonalityResultActivity.KEY that picks the pole this answer counts toward.
     */
    private int index;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
