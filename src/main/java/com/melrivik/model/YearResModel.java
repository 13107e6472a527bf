/*
 * Groups one year label with the months that have uploads. Each month pairs a month label with an
 * upload id, and both are plain strings.
 */
package com.melrivik.model;

import java.util.ArrayList;

public class YearResModel {

    public String year;
    public ArrayList<MonthResModel> month = new ArrayList<>();

    /**
     * Named getMonthList but returns the month field, while the matching setter keeps the field's
     * name, setMonth.
     */
    public ArrayList<MonthResModel> getMonthList() {
        return month;
    }

    public void setMonth(ArrayList<MonthResModel> month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Static, so months can be built without a YearResModel and then added to any year's list.
     */
    public static class MonthResModel {

        public String month;
        public String uploadid;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getUploadid() {
            return uploadid;
        }

        public void setUploadid(String uploadid) {
            this.uploadid = uploadid;
        }
    }
}
