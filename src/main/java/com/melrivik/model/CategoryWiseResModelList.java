/*
 * Holds a success flag and a response_data list of category ids and names; with only getters
 * declared, the list begins empty rather than null until something outside assigns it.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class CategoryWiseResModelList {
    String success;
    ArrayList<CategoryWiseListResModel> response_data = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<CategoryWiseListResModel> getResponse_data() {
        return response_data;
    }

    public static class CategoryWiseListResModel {
        String categoryid;
        String categoryname;

        public String getCategoryid() {
            return categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }
    }
}
