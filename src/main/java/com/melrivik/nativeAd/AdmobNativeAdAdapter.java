/*
 * Maps each outer list position either to an ad row or to a position in the wrapped adapter, with
 * interval + 1 as the period: every (interval + 1)th position is an ad, and every other position
 * shifts back by the number of ads before it. getItemCount, getItemViewType and onBindViewHolder
 * all depend on isAd and wrappedPosition agreeing on that mapping. Ad rows are created and bound
 * here, while every other view type is created and bound by the wrapped adapter. The Builder is
 * the only way to construct it.
 */
package com.melrivik.nativeAd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.melrivik.R;

/**
 * Wraps a list adapter and puts one native ad row after every adItemInterval items. The ad row
 * stays GONE unless an ad is loaded. Any change in the wrapped adapter redraws the whole list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AdmobNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The ad layout's resource id also serves as the ad row's view type, and onCreateViewHolder
    // compares the type with it to decide who creates the holder.
    private static final int TYPE_AD = R.layout.native_item_admob_native_ad;

    private final String adUnitId;
    private final RecyclerView.Adapter wrapped;
    private final int interval;

    private AdmobNativeAdAdapter(Builder builder) {
        adUnitId = builder.adUnitId;
        wrapped = builder.wrapped;
        // Clamped to at least 1, because getItemCount divides by it and a 0 would throw
        // ArithmeticException.
        interval = Math.max(1, builder.interval);
        // Once ads are counted in, outer positions differ from wrapped ones, so a range
        // notification forwarded as-is would point at the wrong rows. Each one becomes a full
        // refresh instead.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    private boolean isAd(int position) {
        // With interval 6, positions 6, 13, 20 and so on are ads: (6 + 1) % 7 == 0 and (13 + 1) %
        // 7 == 0.
        return (position + 1) % (interval + 1) == 0;
    }

    private int wrappedPosition(int position) {
        // Subtracts the ads that come before the position. With interval 6, position 7 gives 7 - 7
        // / 7 = 6, the seventh wrapped item.
        return position - position / (interval + 1);
    }

    @Override
    public int getItemCount() {
        int count = wrapped.getItemCount();
        // Adds one ad per full group of interval items. 12 items with interval 6 give 14 rows,
        // with ads at 6 and 13; 5 items give no ad.
        return count + count / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? TYPE_AD : wrapped.getItemViewType(wrappedPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_item_admob_native_ad, parent, false));
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).load(adUnitId);
        } else {
            wrapped.onBindViewHolder(holder, wrappedPosition(position));
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;
        /**
         * Set on the first bind, so a holder starts at most one ad request however often it is
         * rebound or recycled.
         */
        boolean requested;

        AdViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.native_ad_container);
        }

        void load(String adUnitId) {
            if (requested) {
                return;
            }
            requested = true;
            // A loaded ad makes the container visible, and a failed load sets it back to GONE.
            new AdLoader.Builder(container.getContext(), adUnitId)
                    .forNativeAd(nativeAd -> container.setVisibility(View.VISIBLE))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            container.setVisibility(View.GONE);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    public static class Builder {
        private final String adUnitId;
        private final RecyclerView.Adapter wrapped;
        /**
         * Used when adItemInterval is not called.
         */
        private int interval = 6;

        private Builder(String adUnitId, RecyclerView.Adapter wrapped) {
            this.adUnitId = adUnitId;
            this.wrapped = wrapped;
        }

        public static Builder with(String adUnitId, RecyclerView.Adapter wrapped, String type) {
            return new Builder(adUnitId, wrapped);
        }

        public Builder adItemInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(this);
        }
    }
}
