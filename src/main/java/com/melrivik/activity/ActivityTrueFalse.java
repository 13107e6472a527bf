/*
 * Runs a timed true/false quiz: it fetches questions for the value passed in the "questions"
 * extra, shows them one at a time, and counts right, wrong and skipped answers until the last
 * question or the countdown ends, then shows a result dialog. The three tallies live in the
 * "countPref" preferences: Save writes them, Get reloads the fields before each move between
 * questions, and the store is wiped on entry and on leaving. Ticking a box checks the answer at
 * once. A right answer advances; a wrong one opens a dialog whose closing (handleInfoResponse)
 * records it and advances. Leaving may first show an interstitial ad, depending on stored
 * preferences and a press count.
 */
package com.melrivik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.melrivik.model.TrueFalseResModelList;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.CommonDialog;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CommonDialog.CommonInfoHandler so the wrong-answer dialog can report its closing back
 * through handleInfoResponse.
 */
public class ActivityTrueFalse extends BaseActivity implements CommonDialog.CommonInfoHandler{

    private static final String TAG = "ActivityTrueFalse";
    /**
     * Overlays for no connection, a failed request and an empty result; getTrueFalseApi makes one
     * of them visible, and only the no-connection overlay has a retry button wired up.
     */
    View headerInternet, headerServer, headerNoData;
    TrueFalseResModelList mTrueFalseResModel;
    /**
     * Questions in display order, indexed by currentindex; replaced by the server list or, if that
     * is empty, by the cached one.
     */
    ArrayList<TrueFalseResModelList.TrueFalseResModel> mTrueFalseResModelList=new ArrayList<>();
    ImageButton ibPrev, ibNext;
    TextView tvSkip, tvTimer;
    TextView tvQuestion1, tvQuestion2,tv_qTotalNo,tv_qAns;
    TextView tv_question,tv_qNo;
    CheckBox cb1, cb2;
    Button btnAgain;
    //Counter Variable
    long min;
    /**
     * Quiz length in whole minutes, derived in setHeader from the "questions" extra; min holds the
     * same span in milliseconds.
     */
    int minute;
    /**
     * Countdown for the quiz; it stays null when the "timer" preference hides the timer, which is
     * why every use checks for null. onResume replaces it rather than reusing it.
     */
    CountDownTimer timer;
    // Time the running countdown has left, in ms; 0 when none runs.
    long timeLeft;
    /**
     * Value of the "questions" intent extra; it is sent with each request and parsed as an integer
     * in setHeader, so it must hold decimal digits or parseInt throws.
     */
    private String strQustion;
    //Counter Variable
    int isChecked = 0;
    /**
     * Running tallies mirrored in preferences under "wrong", "right" and "skip"; Get overwrites
     * them from the store, so a change not followed by Save is lost at the next move between
     * questions.
     */
    int wrongAnswer = 0, rightAnswer = 0,skipAnswer  = 0;

    /**
     * Wrong-answer dialog, created on first use and reused afterwards; its closing calls
     * handleInfoResponse.
     */
    private CommonDialog resultDialog;
    /**
     * Zero-based position of the shown question in mTrueFalseResModelList; displaydata shows it
     * 1-based.
     */
    private int currentindex = 0;
    public static final String mypreference = "countPref";
    SharedPreferences sharedpreferences;

    // Ads
    private int interstitialAdsCount = -1;
    private AdRequest adRequest;
    private InterstitialAd  interstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * The "fullscreen_ad" preference as read by loadInterstitialAds; it is first set on resume,
     * and onBackPressed takes the ad path only when it is "1".
     */
    private String isShowInterstitialAds;

    /**
     * declaration must run before setHeader, because setHeader parses the strQustion that
     * declaration reads from the intent; setHeader also binds tvTimer, which the countdown ticks
     * write to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truefalse);
        // Hide the action bar
        getSupportActionBar().hide();

        declaration();
        Get();
        // Empties the stored tallies so each quiz starts from an empty store.
        clearData();
        setHeader();

    }

    @Override
    public void onPause() {
        // Cancelling stops onFinish from opening the result dialog while the screen is not
        // visible; onResume starts the countdown again with the time it had left.
        if (timer != null) {
            timer.cancel();
        }
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    ////////////////////////  Start : Timer ///////////////////////////
    private void counter(final long min) {
        // Builds, but does not start, a countdown of min milliseconds that ticks every second; the
        // question load and onResume start it. The parameter hides the min field, so onResume can
        // pass the remaining time instead of the full length.
        timer = new CountDownTimer(min, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into clock parts: 754000 ms is 754 s, giving seconds
                // 34, minutes 12 and hours 0, shown as "00:12:34".
                int seconds = (int) (millisUntilFinished/1000)%60;
                int minutes = (int) ((millisUntilFinished/1000)/60%60);
                int hours = (int) ((millisUntilFinished/1000)/60/60%24);
                tvTimer.setText(String.format("%02d:%02d:%d",hours,minutes,seconds));
                // Kept so onResume can rebuild the countdown from this point after onPause
                // cancelled it.
                timeLeft = millisUntilFinished;
                }
            @Override
            public void onFinish() {
                // Zeroed so onResume does not restart a finished countdown; the result uses
                // whatever tallies the fields hold at this moment.
                timeLeft = 0;
                Toast.makeText(getApplicationContext(), "Your time has been completed", Toast.LENGTH_LONG).show();
                displayDialogResult(wrongAnswer, rightAnswer,skipAnswer, mTrueFalseResModelList.size());
            }
        };
    }
    ////////////////////////  End : Timer ///////////////////////////

    public void clearData() {
        // Wipes every key in the "countPref" store, not just the three tallies; the fields keep
        // their values until the next Get. Same effect as clear().
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // creating new instance of shared preferences and requesting edit mode
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Clearing Data
        editor.clear();
        // Committing the changes
        editor.commit();
    }
    /**
     * Reads the intent extra, sets up the banner, binds the question views, starts the first
     * question request and wires the navigation buttons; the request uses the strQustion read at
     * the top.
     */
    private void declaration() {
        Intent intent = getIntent();
        if (intent != null) {
            strQustion = intent.getStringExtra("questions");
        }

        adContainerView = findViewById(R.id.ad_view_container);
        // The banner container is shown only when Utils.bannerAd is set, and is hidden again if
        // the ad fails to load.
        if (Utils.bannerAd) {
            adContainerView.setVisibility(View.VISIBLE);

            adView = GPSC.setAdaptiveBannerAd(adContainerView,this);
           if(adView != null)
           {
               adView.setAdListener(new AdListener() {
                   @Override
                   public void onAdFailedToLoad(LoadAdError adError) {
                       super.onAdFailedToLoad(adError);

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

        tv_qNo=findViewById(R.id.tv_qNo);
        tv_qTotalNo=findViewById(R.id.tv_qTotalNo);
        ibPrev = findViewById(R.id.ibPrev);
        ibNext = findViewById(R.id.ibNext);
        cb1 = findViewById(R.id.cb1);
        cb2 = findViewById(R.id.cb2);
        tvQuestion1 = findViewById(R.id.tvQuestion1);
        tvQuestion2 = findViewById(R.id.tvQuestion2);
        tvSkip = findViewById(R.id.tvSkip);
        headerServer = findViewById(R.id.headerServer);
        headerInternet = findViewById(R.id.headerInternet);
        headerNoData = findViewById(R.id.headerNoData);
        // The retry button sits inside the no-connection overlay; it hides the overlay and
        // requests again, and the overlay comes back if the device is still offline.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerInternet.setVisibility(View.GONE);
                getTrueFalseApi();
            }
        });
        getTrueFalseApi();
        onbtnClickListenerEvent();
    }


    private void onbtnClickListenerEvent() {
        ibNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next requires a ticked box; since ticking a box already checks the answer, this
                // mainly matters after a wrong answer whose box is still ticked.
                if(cb1.isChecked()||cb2.isChecked())
                {
                    nextQuestionLoad();
                }
                else
                {
                    Toast.makeText(ActivityTrueFalse.this, "Please Select Any One Answer", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ibPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousQuestionLoad();
            }

        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before nextQuestionLoad because its Get reloads the fields from the store
                // and would drop an unsaved increment.
                skipAnswer++;
                Save(wrongAnswer, rightAnswer,skipAnswer);
                nextQuestionLoad();

            }
        });

    }
    /**
     * Steps back one question without lowering any tally, so answering a question again counts it
     * again.
     */
    private void previousQuestionLoad()
    {
        Get();
        // At the first question the Previous button is hidden and the index stays at 0.
        if (currentindex == 0) {
            ibPrev.setVisibility(View.GONE);
            Toast.makeText(this, "You are already first question!!", Toast.LENGTH_SHORT).show();
        } else {
            currentindex--;
            displaydata(mTrueFalseResModelList.get(currentindex));
            ibNext.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows the end-of-quiz summary; totalQuestion is the list size and the other three arguments
     * are the tallies.
     */
    private void displayDialogResult(int wrong, int right,int skip ,int totalQuestion) {

        final Dialog dialog = new Dialog(ActivityTrueFalse.this);
        dialog.setContentView(R.layout.dialog_result);
        TextView tvTotalQuestions = dialog.findViewById(R.id.tvTotalQuestions);
        TextView tvRightAnswer = dialog.findViewById(R.id.tvRightAnswer);
        TextView tvWrongAnswer = dialog.findViewById(R.id.tvWrongAnswer);
        TextView tvSkipAnswer = dialog.findViewById(R.id.tvSkipAnswer);
        TextView tvNotAttendedQues = dialog.findViewById(R.id.tvNotAttendedQues);
        LinearLayout llNotAttended = dialog.findViewById(R.id.llNOtAttended);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        // Compares questions attempted with the list size: 10 questions with 4 right, 3 wrong and
        // 1 skipped give 8 attempted and 2 not attended.
        int totalQuestions =right+wrong+skip;
        int notAttendedQues = totalQuestion - totalQuestions;

        Log.e(TAG, "TotalQuestion--"+totalQuestions);
        Log.e(TAG, "notAttended--"+notAttendedQues);

        if(right!=0)
            tvRightAnswer.setText(Integer.toString(right));
        else
            tvRightAnswer.setText("0");

        if(wrong!=0)
            tvWrongAnswer.setText(Integer.toString(wrong));
        else
            tvWrongAnswer.setText("0");

        if(totalQuestion!=0)
            tvTotalQuestions.setText(Integer.toString(totalQuestion));
        else
            tvTotalQuestions.setText("0");

        if(skip!=0)
            tvSkipAnswer.setText(Integer.toString(skip));
        else
            tvSkipAnswer.setText("0");

        // When every question was attempted, the not-attended row is hidden instead of showing 0.
        if(notAttendedQues!=0)
            tvNotAttendedQues.setText(Integer.toString(notAttendedQues));

        else {
            llNotAttended.setVisibility(View.GONE);


        }
        // OK closes the dialog and runs the overridden onBackPressed, which cancels the timer,
        // clears the store and may show an interstitial before leaving.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                onBackPressed();
                clearData();
            }
        });
        // Not cancelable, so OK is the only way out; the dialog is skipped if the activity is
        // already finishing.
        dialog.setCancelable(false);
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Advances one question, or ends the quiz when the last one is showing: with 5 questions and
     * currentindex 4 it shows the result, and with currentindex 2 it moves to 3.
     */
    private void nextQuestionLoad() {
        // Reloads the tallies from the store first, so every caller must Save any change before
        // calling.
        Get();

        if (mTrueFalseResModelList != null && mTrueFalseResModelList.size() > 0 && currentindex == mTrueFalseResModelList.size() -1) {
            Log.e( TAG, "--------------bef"+currentindex +"----"+mTrueFalseResModelList.size());
            ibNext.setVisibility(View.GONE);
            // The quiz is over, so the countdown must not show a second result.
            if (timer != null) {
                timer.cancel();
            }
            timeLeft = 0;
            displayDialogResult(wrongAnswer, rightAnswer,skipAnswer, mTrueFalseResModelList.size() );
        } else {
            // With no questions (still loading, or the load failed) the index stays.
            if (mTrueFalseResModelList != null && mTrueFalseResModelList.size() > 0) {
                currentindex++;
                displaydata(mTrueFalseResModelList.get(currentindex));
                ibPrev.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a question and registers both checkbox listeners again so they refer to this question;
     * setOnClickListener replaces the previous listener rather than adding one.
     */
    private void displaydata(TrueFalseResModelList.TrueFalseResModel trueFalseResModel) {
        String strQuestion, strCorrectAnswer;
        strQuestion = trueFalseResModel.getQuestion();
        strCorrectAnswer = trueFalseResModel.getCorrectanswer();
        trueFalseResModel.getCorrectans();
        tvQuestion1.setText(strQuestion);
        tvQuestion2.setText(strCorrectAnswer);
        cb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb1.isChecked()) {
                    isChecked = 1;
                    // Ticking the first box submits "option1", which checkAnswer compares,
                    // ignoring case, with the model's getCorrectans value.
                    checkAnswer(trueFalseResModel, "option1", strCorrectAnswer);
                }
            }
        });
        cb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb2.isChecked()) {
                    isChecked = 2;
                    // Ticking the second box submits "option2" against the same stored answer.
                    checkAnswer(trueFalseResModel, "option2", strQuestion);
                }
            }
        });

        // Displayed 1-based: currentindex 0 shows "1".
        tv_qNo.setText(""+(currentindex+1));

    }

    /**
     * A match counts a right answer, saves it, clears both boxes and advances. A mismatch opens
     * the wrong-answer dialog and leaves the tally to handleInfoResponse, so a wrong answer is
     * counted only when that dialog closes.
     */
    private void checkAnswer(TrueFalseResModelList.TrueFalseResModel trueFalseResModel, String trueFalseANs, String strCorrectAnswer) {
        if (trueFalseANs.equalsIgnoreCase(trueFalseResModel.getCorrectans())) {
            rightAnswer += 1;
            Save(wrongAnswer, rightAnswer,skipAnswer);
            cb1.setChecked (false);
            cb2.setChecked (false);
            nextQuestionLoad();
        } else {
            if (resultDialog == null) {
                resultDialog = new CommonDialog(getString(R.string.true_False), getString(R.string.right_answer), getString(R.string.ok), null, this);

            }
            // The visibility check stops a repeated tap from showing the dialog again while it is
            // already open.
            if (!resultDialog.isVisible()) {
                resultDialog.show(getSupportFragmentManager(), "DisclaimerDialog");
            }

        }
    }
    /**
     * Requests the questions for strQustion; without a connection it only shows the retry overlay.
     */
    private void getTrueFalseApi() {
        if (!ConnectionManager.checkInternetConnection(ActivityTrueFalse.this)) {
            headerInternet.setVisibility(View.VISIBLE);
            return;
        }
        Utils.getProgressDialog("Please Wait...", this);
        ApiClient.getTrueFalse("1",strQustion, new Callback<TrueFalseResModelList>() {
            @Override
            public void onResponse(Call<TrueFalseResModelList> call, Response<TrueFalseResModelList> response) {
                Utils.hideProgressDialog();
                if (response == null) {
                    return;
                }
                // An unsuccessful HTTP response only hides the progress dialog and leaves the
                // screen without any overlay.
                if (response.isSuccessful()) {
                    mTrueFalseResModel = response.body();
                    Utils.hideProgressDialog();
                    // The body's success field picks the case: "0" shows the empty-result overlay,
                    // "1" loads questions, and any other value does nothing.
                    if (response.body().getSuccess().equals("0")) {
                        headerNoData.setVisibility(View.VISIBLE);
                        Log.e("Response --- ", "Response null");
                    } else if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        mTrueFalseResModelList = response.body().getResponse_data();
                        if (mTrueFalseResModelList != null && mTrueFalseResModelList.size()!= 0) {
                            // A list with questions is cached in preferences; the fallback branch
                            // below reads the last one back under "truefalseList".
                            GpscPrefManager.getInstance(ActivityTrueFalse.this).saveTrueFalseArrayList(mTrueFalseResModelList);
                            tv_qTotalNo.setText(""+mTrueFalseResModelList.size());
                            // Shows the question at currentindex, which is 0 on a first load.
                            displaydata(mTrueFalseResModelList.get(currentindex));
                            // The countdown starts only once a question is shown; when the timer
                            // is hidden it is null and the quiz has no time limit.
                            if (timer != null) {
                                timer.start();
                            }
                        }else
                        {
                            // An empty or missing list from the server falls back to the questions
                            // cached by the last load that had any.
                            ArrayList<TrueFalseResModelList.TrueFalseResModel> mTrueFalseList = GpscPrefManager.getInstance(ActivityTrueFalse.this).getTrueFalseArrayList("truefalseList");
                            // Nothing cached yet: no questions to show.
                            if (mTrueFalseList == null) {
                                headerNoData.setVisibility(View.VISIBLE);
                                return;
                            }
                            mTrueFalseResModelList = mTrueFalseList;
                            tv_qTotalNo.setText(""+mTrueFalseList.size());
                            displaydata(mTrueFalseList.get(currentindex));
                            if (timer != null) {
                                timer.start();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<TrueFalseResModelList> call, Throwable t) {
                Log.e("Response --- ", "Response null" + t.getMessage());
                Utils.hideProgressDialog();
                // A failed request shows the server-error overlay.
                headerServer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reloads the three tallies from "countPref", using 0 for any key not stored, and sets
     * sharedpreferences, which Save relies on.
     */
    public void Get() {
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        wrongAnswer = sharedpreferences.getInt("wrong", 0);
        Log.e(TAG, "Wrong Answer----"+wrongAnswer);
        rightAnswer = sharedpreferences.getInt("right", 0);
        Log.e(TAG, "rightAnswer----"+rightAnswer);
        skipAnswer = sharedpreferences.getInt("skip", 0);
        Log.e(TAG, "skipAnswer----"+skipAnswer);
    }

    /**
     * Same wipe as clearData; onBackPressed calls it so leaving resets the stored tallies.
     */
    public void clear() {
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Writes all three tallies in one commit, which writes synchronously, so a Get straight after
     * sees them; it uses the sharedpreferences field set in onCreate.
     */
    public void Save(int wrongAnswer,  int rightAnswer,int skipAnswer) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("wrong", wrongAnswer);
        editor.putInt("right", rightAnswer);
        editor.putInt("skip", skipAnswer);
        editor.commit();
    }

    /*
    * Called when the wrong-answer dialog is closed
    * */
    @Override
    public void handleInfoResponse(boolean status) {
        // Counted whatever status the dialog reports, and saved before nextQuestionLoad reloads
        // the fields.
        wrongAnswer += 1;
        Save(wrongAnswer, rightAnswer,skipAnswer);
        nextQuestionLoad();
        // The boxes are cleared after the next question is shown; on the last question this
        // happens behind the result dialog.
        cb1.setChecked (false);
        cb2.setChecked (false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Preload the interstitial ad.
        loadInterstitialAds(this);
        // A countdown cancelled in onPause goes on from the time it had left (one started while
        // the screen was paused is replaced).
        if (timer != null && timeLeft > 0) {
            timer.cancel();
            counter(timeLeft);
            timer.start();
        }
    }


    /*  Comman Header Layout for Activty Based on Name  */
    private void setHeader() {
        View headerView = findViewById(R.id.trueFalseHeader);
        ImageView ivLogo = headerView.findViewById(R.id.ivLogo);
        TextView tvCName =  headerView.findViewById(R.id.tvCName);
        LinearLayout ivBack = headerView.findViewById(R.id.ivBack);
        tvTimer = headerView.findViewById(R.id.tvTimer);


        ivBack.setVisibility(View.VISIBLE);
        tvCName.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);


        // The header's back button runs the ad flow directly rather than through onBackPressed,
        // then clears the store.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullScreenAds();
                clearData();
            }
        });
        tvCName.setText(getString(R.string.true_False));
        // One minute for every ten of the extra's value, by integer division: "50" gives 5 minutes
        // (300000 ms), "25" gives 2, and anything under "10" gives 0.
        minute = Integer.parseInt(strQustion)/10;
        min = (60*1000)*minute;
        // Get boolean value from preferences
        Boolean isTimerHidden = GpscPrefManager.getInstance(this).getBooleanPreference("timer",false);
        Log.e(TAG, "-------"+ isTimerHidden);

        // Check if isTimerHidden is not null and true
        if (isTimerHidden != null && isTimerHidden.equals(true) ) {
            // With the timer hidden no countdown is built, so timer stays null for the whole quiz.
            tvTimer.setVisibility(View.GONE);
        } else {
            tvTimer.setVisibility(View.VISIBLE);
            counter(min);
        }
    }

    public void loadInterstitialAds(final Activity activity) {
        // A loaded ad that has not been shown yet is kept; no new one is requested.

        isShowInterstitialAds = GpscPrefManager.getInstance(activity).getStringPref("fullscreen_ad");
        // Any value other than "1" skips loading entirely.
        if (!isShowInterstitialAds.equalsIgnoreCase("1")) {
            Log.e(TAG, "isShowInterstitialAds is not 1, returning");
            return;
        }

        if(interstitialAd!=null)
            return;

        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // No ad is requested until the stored press count has already reached
        // Utils.InterstitialAdsLoadCount. So the press that first lifts the count to that
        // threshold finds no ad and just goes back, and an ad loaded on a later resume is shown at
        // the following press.
        if(interstitialAdsCount<Utils.InterstitialAdsLoadCount)
            return;

        GPSC.logAdRequestedEvent(activity);
        AdRequest request = new AdRequest.Builder().build();

        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Kept for showFullScreenAds; the callbacks below clear it again once it
                        // is dismissed or fails to show.
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        GPSC.logAdLoadedEvent(activity);

                        if(interstitialAd!=null) {
                            interstitialAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Set the ad reference to null so you don't show the ad a second time.
                                            interstitialAd = null;
                                            // When an ad is shown, leaving waits until it closes,
                                            // so the back navigation that showFullScreenAds put
                                            // off happens here.
                                            getOnBackPressedDispatcher().onBackPressed();
                                            Log.e("TAG", "The ad was dismissed.");

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            GPSC.logAdShowErrorEvent(activity,adError.getMessage());
                                            // If the ad cannot be shown, the screen is still left
                                            // and the reference dropped.
                                            getOnBackPressedDispatcher().onBackPressed();
                                            interstitialAd = null;
                                            Log.e("TAG", "The ad failed to show. : " +adError.getMessage() );

                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            GPSC.logAdImpressionEvent(activity);
                                            // Called when fullscreen content is shown.
                                            Log.e("TAG", "The ad was shown." );

                                        }
                                    });

                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Left null so the next onResume tries to load again.
                        interstitialAd = null;
                        GPSC.logAdErrorEvent(activity);

                        String error = String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage());
                        Log.e(TAG,  error);
                    }
                });
    }
    /**
     * Raises the stored "CommonAdsCount" press count by one. At or above the threshold a loaded ad
     * is shown, the count is reset and the ad callbacks do the back navigation; otherwise it goes
     * back at once. With a threshold of 3 and a stored count of 2, this press makes it 3.
     */
    private void showFullScreenAds() {
        interstitialAdsCount = GpscPrefManager.getInstance(this).getFullScreenAdsCount("CommonAdsCount");
        Log.e(TAG, "AddCount"+interstitialAdsCount );
        interstitialAdsCount = interstitialAdsCount + 1;
        Log.e(TAG, "AddCount ++ "+interstitialAdsCount );

        GpscPrefManager gpscPrefManager = GpscPrefManager.getInstance(this);
        gpscPrefManager.setFullScreenAdsCount(interstitialAdsCount,"CommonAdsCount");

        if(interstitialAdsCount >= Utils.InterstitialAdsLoadCount ) {
            if (interstitialAd != null) {
                GPSC.logAdTryShowing(this);
                interstitialAd.show(this);
                // The count resets only when an ad was actually shown; without a loaded ad it
                // keeps growing past the threshold.
                gpscPrefManager.clearFullScreenAdsCount("CommonAdsCount");
            }else{
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
    /**
     * Cancels the countdown so onFinish cannot open a result after leaving, and clears the stored
     * tallies before leaving.
     */
    @Override
    public void onBackPressed() {
        if(timer!=null) {
            timer.cancel();
        }
        clear();

        // isShowInterstitialAds is set by loadInterstitialAds during onResume; "1" sends leaving
        // through showFullScreenAds, which navigates back itself.
        if(isShowInterstitialAds.equals("1"))
        {
            showFullScreenAds();
        }
        else{
            super.onBackPressed();
            Log.e(TAG, "onBackPressed" );
        }

    }
}
