/*
 * Wraps a status, a message, the icons' base url and a data list of sections, which starts empty
 * rather than null.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class MoreAppsResModel {
    String status;
    /**
     * Base URL the app icons are relative to.
     */
    String url;
    String message;
    ArrayList<MoreAppsModel> data = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<MoreAppsModel> getMoreAppsModelsList() {
        return data;
    }
}
