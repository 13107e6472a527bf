/*
 * Keeps app settings, counters and cached server responses in one private SharedPreferences file,
 * behind a single shared instance. getInstance builds the instance on its first call and keeps
 * that first Context in a static field. Later calls reuse it, whatever context they pass. Every
 * getter and setter reopens the same named file, so a value written by one method is read back by
 * another through the shared key constants. Lists are stored as one Gson JSON string and parsed
 * back with a TypeToken, while version-check data is split into separate string keys.
 */
package com.melrivik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrivik.model.CategoryResModelList;
import com.melrivik.model.CategoryWiseResModelList;
import com.melrivik.model.TrueFalseResModelList;
import com.melrivik.model.VersionCheckResModelList;
import com.melrivik.model.WhosCategoryResModelList;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GpscPrefManager {

    private static final String SHARED_PREF_NAME = "GpscSharedPref";
    /**
     * Static, so it outlives the instance that set it; every read and write reaches the
     * preferences file through this context.
     */
    private static Context ctx;
    /**
     * Null until the first getInstance call, then reused for every later call.
     */
    private static GpscPrefManager mInstance;


    public static final String KEY_FIRST_TIME = "first_time";
    public static final String KEY_PUSH_TOKEN = "push_token";
    public static final String KEY_PUSH_TOKEN_OLD = "push_token_old";
    public static final String KEY_TYPE = "notification_type";
    public static final String KEY_DEVICE_DETAILS = "deviceAdd";
    public static final String TIMER = "timer";
    public static final String LANGUAGE_KEY = "language_key";
    public static final String NOTIFICATION = "notification";

    /**
     * saveArrayList always writes under this key, but getArrayList reads whatever key it is given,
     * so callers must pass this constant to get the list back.
     */
    public static final String KEY_CATEGORYLIST = "categoryLIST";

    /* For True False */
    public static final String KEY_TRUEFALSELIST = "truefalseList";

    /* For Practice */
    public static final String KEY_PRACTICE = "practice";

    /* Force Update Page */
    public static final String KEY_FORCE_CURRENT_VERSION = "currentversion";
    /**
     * Together with KEY_FORCE_CURRENT_VERSION, the keys down to KEY_BANNER_AD are written in one
     * batch by saveForceUpdateModelPref.
     */
    public static final String KEY_FORCE_ID = "forceId";
    public static final String KEY_FORCEACTION = "action";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_FORCE_UPDATE_TEXT = "updatetext";
    public static final String KEY_FULL_SCREEN_AD = "fullscreen_ad";
    public static final String KEY_BANNER_AD = "banner_ad";

    /* For WHOSWHO */
    public static final String KEY_WHOSWHO = "whoswho";

    /*Ads KEYS*/
    public static final String KEY_COMMON_ADS_COUNT = "CommonAdsCount";
    public static final String KEY_QUE_SET_ADS_COUNT = "QueSetAdsCount";
    public static final String KEY_MONTH_ADS_COUNT = "MonthAdsCount";
    public static final String KEY_APP_OPEN_AD_COUNT = "appOpenAdOpenCount";
    public static final String KEY_APP_OPEN_VIEW_COUNT = "appOpenAdViewCount";

    /*REVIEW KEYS*/
    public static final String KEY_REVIEW_COUNT = "reviewCount";
    public static final String KEY_NOTI_DENIED_COUNT = "notiDeniedCount";

    /**
     * Private, so getInstance is the only way to create the manager; it overwrites the static
     * context.
     */
    private GpscPrefManager(Context context) {
        ctx = context;
    }

    /**
     * Synchronized so that two threads that both find mInstance null cannot build two instances;
     * after the first call, the context argument is ignored.
     */
    public static synchronized GpscPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GpscPrefManager(context);
        }
        return mInstance;
    }


    /**
     * Returns 0 for a missing key, so an unset value and a stored 0 cannot be told apart.
     */
    public int getIntPref(String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public void setIntPref(String key, int value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveStringPref(String key, String value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Copies only element 0 into seven string keys and ignores any later elements. An empty list
     * throws IndexOutOfBoundsException before apply, so nothing is written. The seven puts go in
     * one apply, so they land together.
     */
    public void saveForceUpdateModelPref(ArrayList<VersionCheckResModelList.VersionResModel> list) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();

        editor.putString(KEY_APP_ID, list.get(0).getApp_id());
        editor.putString(KEY_FORCE_CURRENT_VERSION, list.get(0).getCurrent_version());
        editor.putString(KEY_FORCE_ID, list.get(0).getId());
        editor.putString(KEY_FORCEACTION, list.get(0).getIs_force_update());
        editor.putString(KEY_FORCE_UPDATE_TEXT, list.get(0).getUpdate_text());
        editor.putString(KEY_BANNER_AD, list.get(0).getBanner_ad());
        editor.putString(KEY_FULL_SCREEN_AD, list.get(0).getFull_screen_ad());

        editor.apply();
    }

    /**
     * Replaces any earlier category list with the whole list serialized as one JSON string.
     */
    public void saveArrayList(ArrayList<CategoryWiseResModelList.CategoryWiseListResModel> list) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonersmodel = gson.toJson(list);
        editor.putString(KEY_CATEGORYLIST, jsonersmodel);
        editor.apply();
    }

    /**
     * If the key is absent, json is null and Gson returns null rather than an empty list, so
     * callers must check for null. The TypeToken keeps the generic element type, so elements come
     * back as model objects, not maps.
     */
    public ArrayList<CategoryWiseResModelList.CategoryWiseListResModel> getArrayList(String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<CategoryWiseResModelList.CategoryWiseListResModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /*True False*/
    public void saveTrueFalseArrayList(ArrayList<TrueFalseResModelList.TrueFalseResModel> list) {
        // Same JSON approach as saveArrayList, but under KEY_TRUEFALSELIST; each call replaces the
        // previous list.
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonersmodel = gson.toJson(list);
        editor.putString(KEY_TRUEFALSELIST, jsonersmodel);
        editor.apply();
    }

    /**
     * Returns null when nothing is stored under the key; pass KEY_TRUEFALSELIST to read what
     * saveTrueFalseArrayList wrote.
     */
    public ArrayList<TrueFalseResModelList.TrueFalseResModel> getTrueFalseArrayList(String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<TrueFalseResModelList.TrueFalseResModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /*Practice*/
    public void savePracticeList(ArrayList<CategoryResModelList.YearCategoryModel> list) {
        // Stores the year category list as JSON under KEY_PRACTICE, overwriting the old value.
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonersmodel = gson.toJson(list);
        editor.putString(KEY_PRACTICE, jsonersmodel);
        editor.apply();
    }

    /**
     * Null when nothing is saved; the key must be KEY_PRACTICE to match savePracticeList.
     */
    public ArrayList<CategoryResModelList.YearCategoryModel> getPracticeList(String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<CategoryResModelList.YearCategoryModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /*Whos who*/
    public void saveWhosWho(ArrayList<WhosCategoryResModelList.WhosCategoryResModel> list) {
        // Stores the list as JSON under KEY_WHOSWHO, replacing any earlier one.
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonersmodel = gson.toJson(list);
        editor.putString(KEY_WHOSWHO, jsonersmodel);
        editor.apply();
    }

    /**
     * Null when the key is absent; getWhosWho(KEY_WHOSWHO) reads back what saveWhosWho wrote.
     */
    public ArrayList<WhosCategoryResModelList.WhosCategoryResModel> getWhosWho(String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<WhosCategoryResModelList.WhosCategoryResModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Returns an empty string, not null, for a missing key.
     */
    public String getStringPref(String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public void setBooleanPreference(String key, boolean bool) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(String.valueOf(key), bool);
        editor.apply();
    }

    /**
     * defaultbool is returned only when the key has never been set.
     */
    public boolean getBooleanPreference(String key, boolean defaultbool) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(String.valueOf(key), defaultbool);
    }

    /**
     * Clears every key in this preferences file: flags, tokens, cached lists, version data and
     * counters alike.
     */
    public void logout() {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME,
                Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Note the argument order: the count comes first and the key second, the reverse of
     * setIntPref.
     */
    public void setFullScreenAdsCount(int time, String fullscreenadscount) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(fullscreenadscount, time);
        editor.commit();
        editor.apply();
    }

    /**
     * Stores 0, the same value getFullScreenAdsCount returns for a missing key, so a cleared
     * counter reads like a new one.
     */
    public void clearFullScreenAdsCount( String fullscreenadscount) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(fullscreenadscount, 0);
        editor.commit();
        editor.apply();
    }

    /**
     * Defaults to 0; for example, after setFullScreenAdsCount(3, KEY_COMMON_ADS_COUNT) it returns
     * 3, and after clearFullScreenAdsCount it returns 0.
     */
    public int getFullScreenAdsCount(String fullscreenadscount) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(fullscreenadscount, 0);
    }

    /**
     * Count first, key second, as in setFullScreenAdsCount.
     */
    public void setReviewCount(int count , String reviewCount) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(reviewCount, count);
        editor.commit();
        editor.apply();
    }
    /**
     * Stores -1, the same value geReviewCount returns for a missing key, so a cleared count reads
     * like one never set.
     */
    public void cleaReviewCount(String reviewCount) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(reviewCount, -1);
        editor.commit();
        editor.apply();
    }
    /**
     * Defaults to -1 rather than 0, unlike the other int getters, so a stored 0 can be told apart
     * from an unset count.
     */
    public int geReviewCount( String reviewCount) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(reviewCount, -1);
    }

}
