/*
 * Loads a list of who's-who categories from the server into a shimmer list, with pull-to-refresh
 * and three headers that replace the list when the device is offline, the request fails, or the
 * server reports no data. A successful non-empty response is saved to preferences and bound
 * through setData; an empty one falls back to the saved list. Tapping an item records its id and
 * counts the tap in preferences under "CommonAdsCount". Once the count reaches the threshold, an
 * interstitial that onResume loaded ahead of time is shown before the details screen opens;
 * otherwise the details screen opens at once.
 */
package com.melrivik.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.activity.ActivityWhosWhoDetails;
import com.melrivik.adpater.AdapterWhosWho;
import com.melrivik.manage.ConnectionManager;
import com.melrivik.model.WhosCategoryResModelList;
import com.melrivik.retorfit.ApiClient;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.LinearLayoutManagerWrapper;
import com.melrivik.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhoswhoFragment extends Fragment implements AdapterWhosWho.onItemClickListener {
    private static final String TAG = "WhosWhoFragment";
    private TextView tv_records;
    AdapterWhosWho mAdapterCategoryWiseList;
    WhosCategoryResModelList mCategoryListResModel;
    private ShimmerRecyclerView rvWhosCategoryList;
    ArrayList<WhosCategoryResModelList.WhosCategoryResModel> cList = new ArrayList<>();
    SwipeRefreshLayout swipeContainer;
    GPSC mApp;
    /**
     * The refresh listener branches on this value; while it stays 0, a pull reloads without
     * clearing the current list.
     */
    int SwipeFlag = 0;
    /**
     * Error headers shown in place of the list: server failure, no network, and no data.
     */
    View headerServer, headerInternet, headerNoData;
    private Button btnAgain;

    private InterstitialAd interstitialAd;
    /**
     * Holds -1 until it is read from preferences; showFullScreenAds and loadInterstitialAds both
     * refresh it from the stored count before using it.
     */
    private int interstitialAdsCount = -1;
    /**
     * An item tap sets this to 1, and navigateToNext opens the details screen only when it is 1,
     * so an ad callback that fires before any tap opens nothing.
     */
    private int clickToNavigate = -1;
    /**
     * The id of the tapped item, passed to the details screen as "strID".
     */
    private String selectedItemID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_whoswho, container, false);

        // Needs the fragment to be attached, because getActivity() is dereferenced directly.
        mApp = (GPSC) getActivity().getApplicationContext();

        // declaration must run before swipedata, since it finds swipeContainer and starts the
        // first load.
        setHeader(view);
        declaration(view);
        swipedata();


        return view;
    }


    private void declaration(View view) {
        tv_records = view.findViewById(R.id.tv_records);
        rvWhosCategoryList = view.findViewById(R.id.rvWhosCategoryList);
        swipeContainer = view.findViewById(R.id.swipeContainer);

        headerServer = view.findViewById(R.id.headerServer);
        headerInternet = view.findViewById(R.id.headerInternet);
        headerNoData = view.findViewById(R.id.headerNoData);
        // The retry button lives inside the no-internet header; tapping it hides that header and
        // runs the load again.
        btnAgain = headerInternet.findViewById(R.id.btnAgain);
        btnAgain.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            headerInternet.setVisibility(View.GONE);
                                            getWhosWhoCategorApi();
                                        }
                                    }
        );
        // The first load starts as soon as the views are bound.
        getWhosWhoCategorApi();
    }


    private void swipedata() {
        swipeContainer.setColorSchemeResources(R.color.colorApp,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline: the header is shown and the spinner stops without any request being
                // made.
                if (!ConnectionManager.checkInternetConnection(getActivity())) {
                    headerInternet.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                } else {
                    if (SwipeFlag == 0) {
                        // The request is asynchronous, so the spinner stops as soon as the call is
                        // made, not when the answer arrives.
                        getWhosWhoCategorApi();
                        swipeContainer.setRefreshing(false);
                    }
                    if (SwipeFlag == 1) {
                        SwipeFlag = 1;
                        cList.clear();

                        getWhosWhoCategorApi();
                        swipeContainer.setRefreshing(false);
                        mAdapterCategoryWiseList.notifyDataSetChanged();

                    }
                }
            }
        });
    }

    /**
     * Configures the shared title bar: it hides the back control and shows the logo and the
     * who's-who title.
     */
    private void setHeader(View view) {
        View header = view.findViewById(R.id.header);
        ImageView icon = header.findViewById(R.id.ivLogo);
        final TextView tvCName = header.findViewById(R.id.tvCName);
        LinearLayout ivBack = header.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.GONE);
        tvCName.setVisibility(View.VISIBLE);
        icon.setVisibility(View.VISIBLE);
        tvCName.setText(getString(R.string.whoswho));

    }


    //api call for WhosWhoCategory
    private void getWhosWhoCategorApi() {

        // Offline: only the no-internet header is shown, and the list keeps whatever it held
        // before.
        if (!ConnectionManager.checkInternetConnection(getActivity())) {

            headerInternet.setVisibility(View.VISIBLE);
        } else {
            ApiClient.getWhosWhoCategoryList(new Callback<WhosCategoryResModelList>() {
                @Override
                public void onResponse(Call<WhosCategoryResModelList> call, Response<WhosCategoryResModelList> response) {
                    if (response.isSuccessful()) {
                        // A server answer takes away the error headers of an earlier load.
                        headerServer.setVisibility(View.GONE);
                        headerInternet.setVisibility(View.GONE);
                        mCategoryListResModel = response.body();
                        Log.e("Current Affairs--", "" + response.body().getSuccess());
                        // A success flag of "0" means no data, so the list is swapped for the
                        // no-data header; any value other than "0" or "1" leaves the views
                        // unchanged.
                        if (response.body().getSuccess().equals("0")) {
                            rvWhosCategoryList.setVisibility(View.GONE);
                            headerNoData.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            rvWhosCategoryList.setVisibility(View.VISIBLE);
                            headerNoData.setVisibility(View.GONE);
                            // The response list replaces cList outright rather than being merged
                            // into it.
                            cList = response.body().getResponse_data();
                            // With nothing in the response, the list stored under "whoswho" is
                            // shown instead; only a list with entries is stored.
                            if (cList == null || cList.size() == 0) {
                                ArrayList<WhosCategoryResModelList.WhosCategoryResModel> whosWho = GpscPrefManager.getInstance(getActivity()).getWhosWho("whoswho");
                                setData(whosWho);
                                swipeContainer.setRefreshing(false);
                            } else {
                                swipeContainer.setRefreshing(false);
                                // The list is saved before binding, so a later empty response can
                                // fall back to it.
                                GpscPrefManager.getInstance(getActivity()).saveWhosWho(cList);
                                setData(cList);
                            }
                            // With nothing to show, setData binds no adapter.
                            if (mAdapterCategoryWiseList != null) {
                                mAdapterCategoryWiseList.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // A non-2xx reply shows the no-data header and leaves the server header as
                        // it was.
                        headerNoData.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onFailure(Call<WhosCategoryResModelList> call, Throwable t) {
                    // Network or parsing failure shows the server-error header.
                    headerServer.setVisibility(View.VISIBLE);


                }
            });


        }
    }

    //binds the given list to the shimmer list
    private void setData(ArrayList<WhosCategoryResModelList.WhosCategoryResModel> list) {
        //create the adapter object and sets in shimmer list
        if (list != null && list.size() != 0) {
            // A new adapter is built on every call, with this fragment as the click listener.
            mAdapterCategoryWiseList = new AdapterWhosWho(getActivity(), list, this);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvWhosCategoryList.setLayoutManager(layoutManager);
            rvWhosCategoryList.setAdapter(mAdapterCategoryWiseList);
            // Switches the view from the placeholder shimmer rows to the real adapter set just
            // above.
            rvWhosCategoryList.hideShimmerAdapter();
            // The placeholder row count follows the list size, for example 12 rows after a 12-item
            // load.
            rvWhosCategoryList.setDemoChildCount(list.size());
            mAdapterCategoryWiseList.notifyDataSetChanged();

        }
    }

    @Override
    public void onItemClick(WhosCategoryResModelList.WhosCategoryResModel item, ArrayList<WhosCategoryResModelList.WhosCategoryResModel> whoArrayList, int position) {
        // The id is read from the list at the given position rather than from the item argument.
        selectedItemID = whoArrayList.get(position).getId();
        clickToNavigate = 1;
        Log.e("WhosWhoFragment", "onItemClick" + selectedItemID);
        // Whether navigation happens now or after the ad closes is decided in showFullScreenAds.
        showFullScreenAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ad is requested on every resume, so one can be ready when a tap reaches the
        // threshold.
        loadInterstitialAds(getActivity());
    }

    //show InterstitialAd
    private void showFullScreenAds() {
        interstitialAdsCount = GpscPrefManager.getInstance(getActivity()).getFullScreenAdsCount("CommonAdsCount");
        Log.e("WhosWhoFragment", "AddCount" + interstitialAdsCount);
        // The count is incremented and stored before the comparison. With a threshold of 3, a
        // stored 2 becomes 3 and the ad shows if it has loaded, while a stored 0 becomes 1 and the
        // app navigates at once.
        interstitialAdsCount++;
        Log.e("WhosWhoFragment", "AddCount ++ " + interstitialAdsCount);
        GpscPrefManager.getInstance(getActivity()).setFullScreenAdsCount(interstitialAdsCount, "CommonAdsCount");
        if (interstitialAdsCount >= Utils.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                Log.e("WhosWhoFragment", "interstitialAd showing");
                // Navigation is deferred to the dismiss or failed-to-show callback set in
                // loadInterstitialAds.
                interstitialAd.show(getActivity());
                // The count resets only after an ad has actually been shown.
                GpscPrefManager.getInstance(getActivity()).clearFullScreenAdsCount("CommonAdsCount");
            } else {
                // With no ad loaded, the count stays at or above the threshold, so the next tap
                // tries the ad again.
                navigateToNext();

            }
        } else {
            navigateToNext();
        }
    }


    //navigation to screen
    private void navigateToNext() {
        if (clickToNavigate == 1) {
            Log.e("WhosWhoFragment", "ID---" + selectedItemID);
            Intent in = new Intent(getActivity(), ActivityWhosWhoDetails.class);
            in.putExtra("strID", selectedItemID);
            startActivity(in);
        }
    }


    //load interstitial ads showed in screen
    public void loadInterstitialAds(Activity activity) {
        interstitialAdsCount = GpscPrefManager.getInstance(activity).getFullScreenAdsCount("CommonAdsCount");
        // No ad is requested until the next tap brings the stored count to the threshold.
        if (interstitialAdsCount + 1 < Utils.InterstitialAdsLoadCount) return;
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; the ad unit id comes from string resources, and the result
        // lands in interstitialAd.
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdId), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd_NEW) {

                        interstitialAd = interstitialAd_NEW;
                        Log.i("WhosWhoFragment", "onAdLoaded");

                        if (interstitialAd != null) {
                            // Both dismissal and failure to show lead to navigateToNext, so the
                            // tapped item still opens whatever the ad does.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    interstitialAd = null;
                                    navigateToNext();

                                    Log.e("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    navigateToNext();
                                    interstitialAd = null;
                                    Log.e("TAG", "The ad failed to show. : " + adError.getMessage());
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.e("TAG", "The ad was shown.");
                                }
                            });
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // With no ad, the next tap that reaches the threshold navigates directly.
                        interstitialAd = null;
                        Log.e("WhosWhoFragment", String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                    }
                });
    }

}
