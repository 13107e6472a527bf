/*
 * Declares the HTTP endpoints as Retrofit methods, each returning a Call that ApiClient enqueues.
 * Each path is relative to the base URL of whichever Retrofit instance created the proxy. One
 * interface serves all three base URLs, so a method works only when called through the client
 * whose server hosts its path, which is how ApiClient groups them. GET methods send their
 * arguments as query parameters. SendFeedback and versionCheckAPI take a prebuilt body, while
 * device_info and GetAboutUs send form fields.
 */
package com.melrivik.retorfit;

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

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("latestgujarati")
    Call<CurrentAffairsResModelList> CurrentAffairs(@Query("pageno") String pageno, @Query("size") String size,
                                                    @Query("year") String year, @Query("month") String month);

    @GET("practicecategory")
    Call<CategoryResModelList> getCategory();

    @GET("practicecategorydetail")
    Call<CategoryDetailResModelList> getCategoryDetails(@Query("uploadid") String uploadid);

    /**
     * The argument that ApiClient calls type is sent under the query key value.
     */
    @GET("questionbank")
    Call<TrueFalseResModelList> getTrueFalse(@Query("lang") String lang,@Query("value") String value);


    @GET("getallwhoscategory")
    Call<WhosCategoryResModelList> getWhosWhoCategoryList();

    @GET("getallwhosdetail")
    Call<WhosCategoryDetailsResModelList> getWhosWhoDetails(@Query("id") String id);

    /**
     * The news-group endpoints start here, reached through the news client in ApiClient.
     */
    @GET("getcategories")
    Call<CategoryWiseResModelList> getCategoryWiseList(@Query("lang") String lang);

    @GET("getlistfromcat")
    Call<ListFromCategoryResModelList> getListFromCategory(@Query("lang") String lang, @Query("id") String id, @Query("pageno") String pageno,@Query("size") String size);

    // common api ===========================================================================
    @POST("SendFeedback")
    Call<FeedbackResModel> setFeedback(@Body RequestBody requestBody);

    @POST("device_info")
    @FormUrlEncoded
    Call<DeviceInfoModel> getInfo(@Field("app_id") String app_id,
                                  @Field("os") String os, @Field("model_name") String model_name,
                                  @Field("os_version") String os_version, @Field("push_token") String push_token,
                                  @Field("app_version") String app_version, @Field("app_version_code") String app_version_code);

    /**
     * The body is already a RequestBody, so Retrofit sends it as-is instead of passing it through
     * the Gson converter.
     */
    @POST("versionCheckAPI")
    Call<VersionCheckResModelList> checkVersion(@Body RequestBody requestBody);

    @POST("GetAboutUs")
    @FormUrlEncoded
    Call<MoreAppsResModel> getAboutAs(@Field("app_id") String app_id);


    //CurrentAffairsNews ============================================================
    @GET("api.php")
    Call<CurrentAffairsNewsResModel> getCurrentAffairsNews(@Query("get_recent_posts") String getRecentPost,
                                                           @Query("api_key") String API_KEY,
                                                           @Query("page") int pageNo,
                                                           @Query("count") int count);

    /**
     * All three news methods use the same api.php path and differ only in the query keys they
     * send, here get_news_detail and id.
     */
    @GET("api.php")
    Call<CurrentAffairsNewsDetailsResModel> getCurrentAffairsNewsDetails(@Query("get_news_detail") String getNewsDetail,
                                                                         @Query("id") String id);

    /**
     * page and count are ints, so they are always sent, with 0 written as "0" rather than dropped
     * as a null would be.
     */
    @GET("api.php")
    Call<CurrentAffairsNewsResModel> getCategoryPost(@Query("get_category_posts") String getCategoryPost,
                                                     @Query("api_key") String API_KEY,
                                                     @Query("id") String id,
                                                     @Query("page") int pageNo,
                                                     @Query("count") int count);

}
