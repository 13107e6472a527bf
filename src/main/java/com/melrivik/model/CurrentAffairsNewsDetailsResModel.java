/*
 * Holds a parsed detail response for one current-affairs post. It carries a status string, the
 * post itself and a list of related posts, and both of those use CurrentAffairsNewsModel. The JSON
 * keys are fixed by the SerializedName annotations rather than by the field names.
 */
package com.melrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CurrentAffairsNewsDetailsResModel {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("post")
    private CurrentAffairsNewsModel postData = new CurrentAffairsNewsModel();

    @Expose
    @SerializedName("related")
    private ArrayList<CurrentAffairsNewsModel> relatedNewsList = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CurrentAffairsNewsModel getPostData() {
        return postData;
    }

    public void setPostData(CurrentAffairsNewsModel postData) {
        this.postData = postData;
    }

    public ArrayList<CurrentAffairsNewsModel> getRelatedNewsList() {
        return relatedNewsList;
    }

    public void setRelatedNewsList(ArrayList<CurrentAffairsNewsModel> relatedNewsList) {
        this.relatedNewsList = relatedNewsList;
    }

}
