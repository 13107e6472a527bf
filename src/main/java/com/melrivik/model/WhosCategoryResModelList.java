/*
 * Holds a success flag and a response_data list of category ids and names; the fields are
 * read-only here and the list starts empty rather than null.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class WhosCategoryResModelList {
    String success;
    ArrayList<WhosCategoryResModel> response_data = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<WhosCategoryResModel> getResponse_data() {
        return response_data;
    }

    public static class WhosCategoryResModel {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
