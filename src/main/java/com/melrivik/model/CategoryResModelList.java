/*
 * Holds a success flag and a list of year and month entries, each with an upload id; only getters
 * are declared, so the values come from outside, and the list starts empty rather than null.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class CategoryResModelList {
    String success;
    /**
     * The server sends the year/month list under "message", not a text.
     */
    ArrayList<YearCategoryModel> message = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<YearCategoryModel> getMessage() {
        return message;
    }

    public static class YearCategoryModel {
        String year;
        String month;
        String uploadid;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getUploadid() {
            return uploadid;
        }
    }
}
