/*
 * One section of the more-apps list: a title, an HTML description and its apps. The list starts
 * empty, so a section without apps gives an empty list rather than null.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class MoreAppsModel {
    String title;
    /**
     * HTML text of the about section.
     */
    String description;
    ArrayList<MoreAppsDetailsModel> apps = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<MoreAppsDetailsModel> getMoreAppsDetailsModelArrayList() {
        return apps;
    }

    /**
     * An entry built in code can set only its id, name and store link; package, description and
     * icon have getters only and stay null.
     */
    public static class MoreAppsDetailsModel {
        /**
         * Must be present: the adapter compares it with "-100", the "view all apps" row.
         */
        String app_id;
        String app_name;
        String play_store_link;
        String package_name;
        String app_desc;
        String icon;

        /**
         * The no-argument constructor lets code create entries field by field through the setters.
         */
        public MoreAppsDetailsModel() {
        }

        public String getAppId() {
            return app_id;
        }

        public void setAppId(String app_id) {
            this.app_id = app_id;
        }

        public String getAppName() {
            return app_name;
        }

        public void setAppName(String app_name) {
            this.app_name = app_name;
        }

        public String getPlayStoreLink() {
            return play_store_link;
        }

        public void setPlayStoreLink(String play_store_link) {
            this.play_store_link = play_store_link;
        }

        public String getPackageName() {
            return package_name;
        }

        public String getAppDesc() {
            return app_desc;
        }

        public String getIcon() {
            return icon;
        }
    }
}
