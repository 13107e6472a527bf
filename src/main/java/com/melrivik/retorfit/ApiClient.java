/*
 * Builds three Retrofit clients, one per base URL, each created on first use with its own OkHttp
 * timeouts and a Gson converter, then exposes static wrappers that turn ApiInterface methods into
 * asynchronous requests. Each wrapper picks a client by endpoint group (main, news or common),
 * asks it for an ApiInterface proxy and enqueues the call with the caller's callback. Results
 * therefore arrive only through that callback, never as return values. The Retrofit instances are
 * cached in static fields, while a new proxy is created for every request. Feedback and
 * version-check requests post a JSON body built here rather than individual parameters.
 */
package com.melrivik.retorfit;

import android.content.Context;

import com.google.gson.JsonObject;
import com.melrivik.GPSC;
import com.melrivik.model.CategoryDetailResModelList;
import com.melrivik.model.CategoryResModelList;
import com.melrivik.model.CategoryWiseResModelList;
import com.melrivik.model.CurrentAffairsNewsDetailsResModel;
import com.melrivik.model.CurrentAffairsNewsResModel;
import com.melrivik.model.CurrentAffairsResModelList;
import com.melrivik.model.DeviceInfoModel;
import com.melrivik.model.FeedbackResModel;
import com.melrivik.model.ListFromCategoryResModelList;
import com.melrivik.model.MoreAppsResModel;
import com.melrivik.model.TrueFalseResModelList;
import com.melrivik.model.VersionCheckResModelList;
import com.melrivik.model.WhosCategoryDetailsResModelList;
import com.melrivik.model.WhosCategoryResModelList;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Cached clients, null until their getters first run: mRetrofit serves BASE_URL and
     * mRetrofitCommon serves BASE_URL_COMMON.
     */
    public static Retrofit mRetrofit,mRetrofitCommon;
    /**
     * Cached client for NEWS_BASE_URL, filled by getNewsRetrofit.
     */
    public static Retrofit mRetrofitt;
    /**
     * Content type of the JSON bodies that setFeedback and checkVersion build.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");

    /**
     * Retrofit rejects a base URL that does not end in "/". Endpoint paths resolve relative to it,
     * so each URL's path part must be kept intact. The JVM system properties melrivik.baseUrl,
     * melrivik.newsBaseUrl and melrivik.commonBaseUrl replace them (read once, at class load).
     */
    static String BASE_URL = System.getProperty("melrivik.baseUrl", "https://api.example/api/secure/");
    static String NEWS_BASE_URL = System.getProperty("melrivik.newsBaseUrl", "https://news.example/api/");
    static String BASE_URL_COMMON = System.getProperty("melrivik.commonBaseUrl", "https://common.example/development/common/api/");

    public static Retrofit getRetrofitInstance() {

        // Built only on the first call; later calls return the same instance, so its timeouts and
        // base URL stay as first configured.
        if (mRetrofit == null) {
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

            // The longest limits of the three clients: 180 seconds to connect and to wait for
            // data, 50 to send. Unlike the other two, this client adds no ApiLogInterceptor.
            okHttpClient.connectTimeout(180, TimeUnit.SECONDS);
            okHttpClient.readTimeout(180, TimeUnit.SECONDS);
            okHttpClient.writeTimeout(50, TimeUnit.SECONDS);

            OkHttpClient mOkClient = okHttpClient.build();

            Retrofit.Builder restBuilder = new Retrofit.Builder();
            restBuilder.baseUrl(BASE_URL);
            restBuilder.addConverterFactory(GsonConverterFactory.create());
            restBuilder.client(mOkClient);

            mRetrofit = restBuilder.build();

        }

        return mRetrofit;
    }

    public static Retrofit getNewsRetrofit() {

        if (mRetrofitt == null) {
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

            // Shorter limits than the main client: 100 seconds for connect and read, 15 for write.
            okHttpClient.connectTimeout(100, TimeUnit.SECONDS);
            okHttpClient.readTimeout(100, TimeUnit.SECONDS);
            okHttpClient.writeTimeout(15, TimeUnit.SECONDS);
            // interceptors() returns the builder's live list, so adding to it registers the
            // interceptor before build() copies the settings.
            okHttpClient.interceptors().add(new ApiLogInterceptor());

            OkHttpClient mOkClient = okHttpClient.build();

            Retrofit.Builder restBuilder = new Retrofit.Builder();
            restBuilder.baseUrl(NEWS_BASE_URL);
            restBuilder.addConverterFactory(GsonConverterFactory.create());
            restBuilder.client(mOkClient);

            mRetrofitt = restBuilder.build();

        }

        return mRetrofitt;
    }

    public static Retrofit getRetrofitInstanceCommon() {

        // Same timeouts and interceptor as the news client; only the base URL differs.
        if (mRetrofitCommon == null) {
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

            okHttpClient.connectTimeout(100, TimeUnit.SECONDS);
            okHttpClient.readTimeout(100, TimeUnit.SECONDS);
            okHttpClient.writeTimeout(15, TimeUnit.SECONDS);
            okHttpClient.interceptors().add(new ApiLogInterceptor());

            OkHttpClient mOkClient = okHttpClient.build();

            Retrofit.Builder restBuilder = new Retrofit.Builder();
            restBuilder.baseUrl(BASE_URL_COMMON);
            restBuilder.addConverterFactory(GsonConverterFactory.create());
            restBuilder.client(mOkClient);

            mRetrofitCommon = restBuilder.build();

        }

        return mRetrofitCommon;
    }

    /**
     * Each call asks the cached Retrofit for a fresh ApiInterface proxy, so these helpers are
     * cheap to call per request.
     */
    private static ApiInterface getApiClient() {
        return getRetrofitInstance().create(ApiInterface.class);
    }
    private static ApiInterface getNewsApiClient() {
        return getNewsRetrofit().create(ApiInterface.class);
    }
    private static ApiInterface getApiClientCommon() {
        return getRetrofitInstanceCommon().create(ApiInterface.class);
    }

    /**
     * All four strings go out as query parameters. enqueue runs the request off the calling
     * thread, and on Android Retrofit delivers onResponse or onFailure on the main thread.
     */
    public static void CurrentAffairs(String pageno, String size, String year, String month, retrofit2.Callback<CurrentAffairsResModelList> callback) {
        getApiClient().CurrentAffairs(pageno, size, year, month).enqueue(callback);

    }

    public static void getCategory( retrofit2.Callback<CategoryResModelList> callback) {
        getApiClient().getCategory().enqueue(callback);

    }

    public static void getCategoryDetails(String uploadid, retrofit2.Callback<CategoryDetailResModelList> callback) {
        getApiClient().getCategoryDetails(uploadid).enqueue(callback);

    }

    public static void getTrueFalse(String lang, String type, retrofit2.Callback<TrueFalseResModelList> callback) {
        getApiClient().getTrueFalse(lang, type).enqueue(callback);

    }

    public static void getWhosWhoCategoryList(retrofit2.Callback<WhosCategoryResModelList> callback) {
        getApiClient().getWhosWhoCategoryList().enqueue(callback);

    }

    public static void getWhosWhoDetails(String id, retrofit2.Callback<WhosCategoryDetailsResModelList> callback) {
        getApiClient().getWhosWhoDetails(id).enqueue(callback);

    }

    /**
     * Goes through the news client, so the relative path resolves against NEWS_BASE_URL rather
     * than BASE_URL.
     */
    public static void getCategoryWiseList(String lang,retrofit2.Callback<CategoryWiseResModelList> callback) {
        getNewsApiClient().getCategoryWiseList(lang).enqueue(callback);

    }

    public static void getListFromCategory(String lang, String id, String pageno, String size,retrofit2.Callback<ListFromCategoryResModelList> callback) {
        getNewsApiClient().getListFromCategory(lang, id, pageno,size).enqueue(callback);

    }

    /**
     * Puts the app id from GPSC.AppId and the three caller values into one JSON object and posts
     * it as a raw body to the common API.
     */
    public static void setFeedback( String username, String message, String email, Callback<FeedbackResModel> callback) {

        JsonObject param = new JsonObject();
        param.addProperty("app_id", GPSC.AppId);
        param.addProperty("username", username);
        param.addProperty("message", message);
        param.addProperty("email", email);

        // RequestBody.create encodes the text in the media type's charset, here UTF-8, so
        // non-ASCII names and messages are sent intact.
        RequestBody paramBody = RequestBody.create(JSON, param.toString());
        getApiClientCommon().setFeedback(paramBody).enqueue(callback);
    }

    /**
     * Follows the same JSON-body pattern as setFeedback, but takes the app id from the caller.
     */
    public static void checkVersion(String app_id, retrofit2.Callback<VersionCheckResModelList> callback) {

        JsonObject param = new JsonObject();
        param.addProperty("app_id", app_id);

        RequestBody paramBody = RequestBody.create(JSON, param.toString());
        getApiClientCommon().checkVersion(paramBody).enqueue(callback);

    }

    public static void sendDeviceInfo(Context context, String app_id, String model_name, String os, String os_version,
                                      String push_token, String app_version, String app_version_code, retrofit2.Callback<DeviceInfoModel> callback) {
        getApiClientCommon().getInfo(app_id, os, model_name, os_version,
                push_token, app_version, app_version_code).enqueue(callback);

    }

    /**
     * The action string and key are passed through unchanged, and pageNo and count become the page
     * and count query values.
     */
    public static void getCurrentAffairsNews(String getRecentPost,String API_KEY,int pageNo,int count,Callback<CurrentAffairsNewsResModel> callback) {
        getNewsApiClient().getCurrentAffairsNews(getRecentPost,API_KEY,pageNo,count)
                .enqueue(callback);
    }

    public static void getCurrentAffairsNewsDetails(String getNewsDetail, String id, Callback<CurrentAffairsNewsDetailsResModel> callback) {
        getNewsApiClient().getCurrentAffairsNewsDetails(getNewsDetail,id)
                .enqueue(callback);
    }

    /**
     * Like getCurrentAffairsNews, but also sends the id, presumably to limit the posts to that
     * category.
     */
    public static void getCategoryPost(String getCategoryPosts,String API_KEY, String id,int pageNo,int count,Callback<CurrentAffairsNewsResModel> callback) {
        getNewsApiClient().getCategoryPost(getCategoryPosts,API_KEY,id,pageNo,count)
                .enqueue(callback);
    }


    /**
     * Sent as a single form field to the common API.
     */
    public static void getAboutAs(String app_id,retrofit2.Callback<MoreAppsResModel> callback) {
        getApiClientCommon().getAboutAs(app_id).enqueue(callback);
    }
}
