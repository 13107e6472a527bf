// Stand-in for the ShimmerRecyclerView library (not the real library): a plain RecyclerView that shows no shimmer placeholder.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets how many placeholder rows the shimmer would show; none is ever shown. */
    public void setDemoChildCount(int count) {
    }

    /** No shimmer is ever shown, so there is nothing to hide. */
    public void hideShimmerAdapter() {
    }
}
