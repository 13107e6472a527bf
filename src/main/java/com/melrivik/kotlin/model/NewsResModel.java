package com.melrivik.kotlin.model;

import java.io.Serializable;

/**
 * One RSS item of the news tab, passed to WebViewActivity as an Intent extra.
 */
public class NewsResModel implements Serializable {
    private String title;
    private String date;
    /**
     * The item's content:encoded HTML, shown in the WebView.
     */
    private String contentEncoded;
    private String description;

    public NewsResModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContentEncoded() {
        return contentEncoded;
    }

    public void setContentEncoded(String contentEncoded) {
        this.contentEncoded = contentEncoded;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
