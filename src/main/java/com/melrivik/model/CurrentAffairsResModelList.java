/*
 * Holds a status and a data list of entries with description, date and month text; only getters
 * exist, so the fields are set from outside, and data starts empty rather than null.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class CurrentAffairsResModelList {
    String status;
    ArrayList<CurrentaffairsResModel> data = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public ArrayList<CurrentaffairsResModel> getData() {
        return data;
    }

    public static class CurrentaffairsResModel {
        String description;
        String date;
        String month;

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }

        public String getMonth() {
            return month;
        }
    }
}
