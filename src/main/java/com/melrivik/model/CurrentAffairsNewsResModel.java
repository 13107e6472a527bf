/*
 * The @SerializedName keys status, posts and count_total name the JSON fields these are read from;
 * posts starts as an empty list and countTotal as 0 if nothing sets them.
 */
package com.melrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CurrentAffairsNewsResModel {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("posts")
    private ArrayList<CurrentAffairsNewsModel> newsList = new ArrayList<>();

    /**
     * Total number of posts on the server for this query, across all pages.
     */
    @Expose
    @SerializedName("count_total")
    private int countTotal;

    public String getStatus() {
        return status;
    }

    public ArrayList<CurrentAffairsNewsModel> getNewsList() {
        return newsList;
    }

    public int getCountTotal() {
        return countTotal;
    }
}
