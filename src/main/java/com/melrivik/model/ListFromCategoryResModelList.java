package com.melrivik.model;

import java.util.ArrayList;

public class ListFromCategoryResModelList {
    String success;
    ArrayList<ListFromCategoryResModel> response_data = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public ArrayList<ListFromCategoryResModel> getResponse_data() {
        return response_data;
    }

    public static class ListFromCategoryResModel {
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
