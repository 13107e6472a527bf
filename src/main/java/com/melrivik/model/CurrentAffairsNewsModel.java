package com.melrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One news post. It travels in an Intent extra, hence Serializable; a blank instance (all fields
 * null) is the adapter's loading footer.
 */
public class CurrentAffairsNewsModel implements Serializable {

    @Expose
    @SerializedName("nid")
    private String nid;

    @Expose
    @SerializedName("news_date")
    private String newsDate;

    @Expose
    @SerializedName("cat_id")
    private String catId;

    @Expose
    @SerializedName("news_title")
    private String newsTitle;

    @Expose
    @SerializedName("news_description")
    private String newsDescription;

    /**
     * Path relative to the imageBaseUrl string.
     */
    @Expose
    @SerializedName("news_image")
    private String newsImage;

    public CurrentAffairsNewsModel() {
    }

    public String getNid() {
        return nid;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getCatId() {
        return catId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public String getNewsImage() {
        return newsImage;
    }
}
