/*
 * Holds a success flag and a response_data list of quiz items, which starts empty rather than
 * null.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class TrueFalseResModelList {
    String success;
    ArrayList<TrueFalseResModel> response_data = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<TrueFalseResModel> getResponse_data() {
        return response_data;
    }

    /**
     * Each item has a question, a second statement, and correctans naming which of the two is
     * right; all are read-only here.
     */
    public static class TrueFalseResModel {
        String question;
        /**
         * The second statement shown to the user.
         */
        String correctanswer;
        /**
         * Which statement is right: "option1" or "option2".
         */
        String correctans;

        public String getQuestion() {
            return question;
        }

        public String getCorrectanswer() {
            return correctanswer;
        }

        public String getCorrectans() {
            return correctans;
        }
    }
}
