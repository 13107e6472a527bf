/*
 * Holds a success flag and a list of question and answer pairs; only getters are declared, so the
 * fields are set from outside this class, and the list starts empty instead of null.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class CategoryDetailResModelList {
    String success;
    /**
     * The questions come under "message", not a text.
     */
    ArrayList<CategoryDetailsResModel> message = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<CategoryDetailsResModel> getMessage() {
        return message;
    }

    public static class CategoryDetailsResModel {
        String question;
        String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
