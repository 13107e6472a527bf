/*
 * Shows one question at a time from a list fetched for the "UploadID" extra, with prev/next
 * stepping and a tap-to-reveal answer. onCreate runs declaration, which sets up the banner, reads
 * the extras, binds views, starts the fetch and attaches the navigation listeners; setHeader then
 * titles the screen. The fetch callback fills mCategoryDetailsResModelList and displaydata renders
 * the entry at currentindex, which the prev and next buttons move. Leaving the screen, by the
 * header back arrow or system back, goes through showFullScreenAds, which uses a persisted counter
 * under "CommonAdsCount" to decide whether to show the interstitial that onResume preloads.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.localize.BaseActivity;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.CategoryDetailResModelList;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityQuestion extends BaseActivity {

    private static final String TAG = "ActivityQuestion";
    ImageButton ibPrev, ibNext;
    TextView tv_qNo, tv_qTotalNo;
    TextView tv_question, tv_qAns;
    TextView tvShowAnswer;
    View headerServer, headerInternet, headerNoData;
    String strId;
    private Button btnAgain;
    GPSC mApp;
    CategoryDetailResModelList mCategoryDetailsResModel;
    /**
     * Holds the fetched questions. It starts empty, so prev and next taps before the fetch returns
     * find no entries. A successful response replaces the whole list rather than appending to it.
     */
    ArrayList<CategoryDetailResModelList.CategoryDetailsResModel> mCategoryDetailsResModelList = new ArrayList<>();
    private AdView adView;
    private AdRequest adRequest;
    private FrameLayout adContainerView;
    private InterstitialAd interstitialAd;
    /**
     * Zero-based position of the shown question. It shares this position with tv_qNo, which shows
     * it plus one.
     */
    private int currentindex = 0;
    String strMonth;
    /**
     * Stays at -1 until it is read from preferences in loadInterstitialAds or showFullScreenAds.
     */
    private int interstitialAdsCount = -1;
    /**
     * Assigned from the "fullscreen_ad" preference on every loadInterstitialAds call, which
     * onResume makes. onBackPressed compares it with "1".
     */
    private String isShowInterstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityquestion);
        getSupportActionBar().hide();
        mApp = (GPSC) getApplicationContext();

        declaration();
        // Runs after declaration because declaration reads the "month" extra into strMonth, which
        // setHeader uses as the title. In the other order the title would always fall back to
        // R.string.question.
        setHeader();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void declaration() {

        adContainerView = findViewById(R.id.ad_view_container);
        // The container is shown as soon as the banner is requested. The listener then hides it if
        // loading fails and shows it again once an ad loads.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = GPSC.setAdaptiveBannerAd(adContainerView, this);
            if (adView != null) {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        adContainerView.setVisibility(View.GONE);
                    }


                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adContainerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            adContainerView.setVisibility(View.GONE);
        }

        // "UploadID" selects what getCatogaryDetails fetches, and "month" becomes the header
        // title. Both stay null if the extras are absent.
        Intent intent = getIntent();
        if (intent != null) {
            strId = intent.getStringExtra("UploadID");
            strMonth = intent.getStringExtra("month");
        }


        tv_qNo = findViewById(R.id.tv_qNo);
        tv_qTotalNo = findViewById(R.id.tv_qTotalNo);
        tv_question = findViewById(R.id.tv_question);
        tv_qAns = findViewById(R.id.tv_qAns);
        tvShowAnswer = findViewById(R.id.tvShowAnswer);
        ibPrev = findViewById(R.id.ibPrev);
        ibNext = findViewById(R.id.ibNext);

        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);

        // The retry button sits inside the no-internet header, so it is only reachable while that
        // header is visible.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);

        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is hidden before retrying. If the device is still offline,
                // getCatogaryDetails makes it visible again straight away.
                headerInternet.setVisibility(View.GONE);
                getCatogaryDetails();
            }

        });
        getCatogaryDetails();
        onbtnClickListenerEvent();
    }

    private void onbtnClickListenerEvent() {

        ibNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "--------------" + currentindex + "----" + mCategoryDetailsResModelList.size());

                // At the last index the next button is hidden instead of advancing, so
                // currentindex stays inside the list. With 10 questions it stops at 9. With no
                // questions yet (still loading, or the load failed) a tap does nothing.
                if (currentindex == mCategoryDetailsResModelList.size() - 1) {
                    ibNext.setVisibility(View.GONE);
                } else if (currentindex < mCategoryDetailsResModelList.size() - 1) {
                    currentindex++;
                    displaydata(mCategoryDetailsResModelList.get(currentindex));
                    ibPrev.setVisibility(View.VISIBLE);
                }
            }
        });

        ibPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At the first question, a tap hides prev and shows a toast instead of moving, so
                // currentindex never goes below 0.
                if (currentindex == 0) {
                    ibPrev.setVisibility(View.GONE);
                    Toast.makeText(ActivityQuestion.this, "You are already first question!!", Toast.LENGTH_SHORT).show();
                } else {
                    currentindex--;
                    displaydata(mCategoryDetailsResModelList.get(currentindex));
                    ibNext.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getCatogaryDetails() {
        // Checking connectivity before opening the progress dialog means the offline path returns
        // with no dialog left to hide.
        if (!ConnectionManager.checkInternetConnection(ActivityQuestion.this)) {
            headerInternet.setVisibility(View.VISIBLE);
            return;
        }
        Utils.getProgressDialog("Please wait...", this);

        ApiClient.getCategoryDetails(strId, new Callback<CategoryDetailResModelList>() {
            @Override
            public void onResponse(Call<CategoryDetailResModelList> call, Response<CategoryDetailResModelList> response) {

                // The dialog opened before the call is closed in both onResponse and onFailure.
                Utils.hideProgressDialog();
                if (null == response) {
                    return;
                }
                if (response.isSuccessful()) {
                    mCategoryDetailsResModel = response.body();
                    // A success flag of "0" is only logged. No header is shown, and the list keeps
                    // its previous contents.
                    if (response.body().getSuccess().equals("0")) {
                        Log.e("Response --- ", "Response null");
                    } else if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // On the first load currentindex is still 0, so the first question is
                        // shown. tv_qTotalNo gets the list size, for example "25" for 25 entries.
                        mCategoryDetailsResModelList = response.body().getMessage();
                        if (mCategoryDetailsResModelList != null && mCategoryDetailsResModelList.size() != 0) {
                            Log.e("Response --- ", "Response " + mCategoryDetailsResModelList.get(0).getAnswer());
                            tv_qTotalNo.setText("" + mCategoryDetailsResModelList.size());
                            Log.e("QuestionList", "-------" + mCategoryDetailsResModelList.size());
                            displaydata(mCategoryDetailsResModelList.get(currentindex));
                        } else {
                            // A null or empty message list shows the no-data header and leaves the
                            // counters untouched; prev and next then find an empty list.
                            mCategoryDetailsResModelList = new ArrayList<>();
                            headerNoData.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CategoryDetailResModelList> call, Throwable throwable) {
                Log.e("Response --- ", "Response null" + throwable.getMessage());
                // Any transport failure shows the server header. Unlike the no-internet header,
                // this one has no retry wired here.
                headerServer.setVisibility(View.VISIBLE);
                Utils.hideProgressDialog();
            }
        });
    }

    private void displaydata(CategoryDetailResModelList.CategoryDetailsResModel categorySubModelModel) {

        String strQuestion = categorySubModelModel.getQuestion();
        String strAnswer = categorySubModelModel.getAnswer();
        tv_question.setText(strQuestion);
        // Each call hides the answer and replaces the click listener with one bound to this
        // question's answer. Stepping from question 3 to 4 therefore hides 3's revealed answer,
        // and the next tap shows 4's answer. The answer text is only set when the user taps.
        tvShowAnswer.setVisibility(View.VISIBLE);
        tv_qAns.setVisibility(View.GONE);
        tvShowAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvShowAnswer.setVisibility(View.GONE);
                tv_qAns.setVisibility(View.VISIBLE);
                tv_qAns.setText(strAnswer);
            }
        });
        // A currentindex of 0 shows "1", and 9 shows "10".
        tv_qNo.setText("" + (currentindex + 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // An interstitial is requested on every resume. loadInterstitialAds returns early if one
        // is already held or the counter is below the threshold.
        loadInterstitialAds(this);
    }

    private void setHeader() {
        View headerLayout = findViewById(R.id.header);
        ImageView ivLogo = headerLayout.findViewById(R.id.ivLogo);
        TextView tvCName = headerLayout.findViewById(R.id.tvCName);
        LinearLayout ivBack = headerLayout.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back arrow goes through the same ad-gating path as the system back
                // button.
                showFullScreenAds();
            }
        });
        if (strMonth != null && strMonth.length() > 0)
            tvCName.setText(strMonth);
        else
            tvCName.setText(getString(R.string.question));
        LinearLayout llHome = headerLayout.findViewById(R.id.llLogo);
        llHome.setVisibility(View.GONE);
    }

    public void loadInterstitialAds(final Activity activity) {
        // The "fullscreen_ad" preference must be "1", compared case-insensitively, for any
        // interstitial work to happen.
        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }

        // An ad that is already loaded is kept until it is shown, so a later resume does not
        // request a second one.
        if (interstitialAd != null) {
            return;
        }

        // A load is only requested once the shared back-press counter has reached
        // Utils.InterstitialAdsLoadCount. The ad is therefore fetched just before it can be shown,
        // not on every visit.
        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        if (interstitialAdsCount < Utils.InterstitialAdsLoadCount) {
            return;
        }
        GPSC.logAdRequestedEvent(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        GPSC.logAdLoadedEvent(activity);
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    interstitialAd = null;
                                    // Once the ad closes, the back navigation that
                                    // showFullScreenAds deferred is run. This places the ad
                                    // between the user's back tap and leaving the screen.
                                    getOnBackPressedDispatcher().onBackPressed();
                                    Log.e("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    GPSC.logAdShowErrorEvent(activity, adError.getMessage());
                                    // A failed show still navigates back, so the user is not stuck
                                    // on the screen.
                                    getOnBackPressedDispatcher().onBackPressed();
                                    interstitialAd = null;
                                    Log.e("TAG", "The ad failed to show. : " + adError.getMessage());
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    GPSC.logAdImpressionEvent(activity);
                                    // Called when fullscreen content is shown.
                                    Log.e("TAG", "The ad was shown.");
                                }
                            });
                        }


                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load the reference stays null. The next onResume tries
                        // again, provided the counter is still at or above the threshold.
                        interstitialAd = null;
                        GPSC.logAdErrorEvent(activity);
                        Log.e(TAG, String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(),
                                loadAdError.getCode(), loadAdError.getMessage()));
                    }
                });
    }

    private void showFullScreenAds() {
        // Every back action adds one to the persisted counter before it is compared with
        // Utils.InterstitialAdsLoadCount. With a threshold of 3 and a stored 2, the counter
        // becomes 3. The ad is then shown if it is loaded; otherwise the screen is left directly,
        // and the counter keeps rising until an ad is actually shown.
        interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount" + interstitialAdsCount);
        interstitialAdsCount = interstitialAdsCount + 1;
        Log.e(TAG, "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(this).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(ActivityQuestion.this);
                interstitialAd.show(ActivityQuestion.this);
                // The counter is reset only when an ad is shown. Navigation away is left to the
                // ad's dismiss or failure callback.
                GpscPrefManager.getInstance(ActivityQuestion.this).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        // When ads are off (the preference is not "1"), the normal back behaviour runs without
        // touching the counter.
        if (isShowInterstitialAds.equals("1")) {
            showFullScreenAds();
        } else {
            super.onBackPressed();
            Log.e(TAG, "onBackPressed");
        }
    }
}
