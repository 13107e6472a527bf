/*
 * Holds a success flag and a response_data list of name and state pairs; only getters exist, and
 * the list starts empty rather than null.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class WhosCategoryDetailsResModelList {
    String success;
    ArrayList<WhosCategoryDetails> response_data = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<WhosCategoryDetails> getResponse_data() {
        return response_data;
    }

    public static class WhosCategoryDetails {
        String name;
        String state;

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }
    }
}
