package com.welrafen.yrt.adapter;

/**
 * A past questionnaire result (patientOperation otype=5).
 */
public class QuestionnairBean {
    private String title;
    private String score;

    public String getTitle() {
        return title;
    }

    /**
     * The score as a whole number; 0 when the reply's text is not a number.
     */
    public int getScore() {
        if (score == null)
            return 0;
        try {
            return (int) Math.round(Double.parseDouble(score.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
