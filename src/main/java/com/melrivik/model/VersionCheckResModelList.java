/*
 * Holds a version-check response: a success string, a message and a list of per-app version
 * entries. Each entry carries the current version, a force-update flag, update text, ad settings
 * and two ad counts. Every value is kept as a String, including the flag and the counts, so
 * callers must parse or compare the text themselves.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class VersionCheckResModelList {
    /**
     * Public as well as reachable through its getter and setter, so code can change it directly
     * without going through setSuccess.
     */
    public String success;
    public String msg;
    /**
     * Package-private, unlike success and msg, and starts empty so getData returns a list rather
     * than null until setData replaces it.
     */
    ArrayList<VersionResModel> data = new ArrayList<>();

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<VersionResModel> getData() {
        return data;
    }

    public void setData(ArrayList<VersionResModel> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each entry is tied to an enclosing VersionCheckResModelList.
     * Code outside this class can only create one with the outer.new VersionResModel() form.
     */
    public class VersionResModel {
        String id;
        String app_id;
        String current_version;
        /**
         * Stored as text rather than a boolean, and no value is checked here, so any string is
         * kept exactly as given.
         */
        String is_force_update;
        String update_text;
        String banner_ad;
        String full_screen_ad;
        String source;
        /**
         * Counts are strings too, so Integer.parseInt on a null or non-numeric value throws;
         * callers need to guard before treating these as numbers.
         */
        String appopen_ad_count;
        String fullscreen_ad_count;

        public String getFullscreen_ad_count() {
            return fullscreen_ad_count;
        }

        public void setFullscreen_ad_count(String fullscreen_ad_count) {
            this.fullscreen_ad_count = fullscreen_ad_count;
        }

        public String getAppopen_ad_count() {
            return appopen_ad_count;
        }

        public void setAppopen_ad_count(String appopen_ad_count) {
            this.appopen_ad_count = appopen_ad_count;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getFull_screen_ad() {
            return full_screen_ad;
        }

        public void setFull_screen_ad(String full_screen_ad) {
            this.full_screen_ad = full_screen_ad;
        }

        public String getBanner_ad() {
            return banner_ad;
        }

        public void setBanner_ad(String banner_ad) {
            this.banner_ad = banner_ad;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getCurrent_version() {
            return current_version;
        }

        public void setCurrent_version(String current_version) {
            this.current_version = current_version;
        }

        public String getIs_force_update() {
            return is_force_update;
        }

        public void setIs_force_update(String is_force_update) {
            this.is_force_update = is_force_update;
        }

        public String getUpdate_text() {
            return update_text;
        }

        public void setUpdate_text(String update_text) {
            this.update_text = update_text;
        }
    }
}
