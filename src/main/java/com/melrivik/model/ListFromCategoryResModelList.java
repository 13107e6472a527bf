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

    /** The same entry as the latest current affairs list: description, date, month. */
    public static class ListFromCategoryResModel extends CurrentAffairsResModelList.CurrentaffairsResModel {
    }
}
