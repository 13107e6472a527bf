// Stand-in for the ShimmerRecyclerView library (not the real library): a RecyclerView whose shimmer adapter is an empty placeholder that draws nothing.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    /**
     * The library shows its shimmer adapter from construction, so the list has an adapter before
     * the app sets its own (Paginate requires one); here it is an empty placeholder.
     */
    private final Adapter<ViewHolder> placeholder = new Adapter<ViewHolder>() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    };

    public ShimmerRecyclerView(Context context) {
        super(context);
        setAdapter(placeholder);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(placeholder);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdapter(placeholder);
    }

    /** Sets how many placeholder rows the shimmer would show; none is ever shown. */
    public void setDemoChildCount(int count) {
    }

    /** Takes the placeholder adapter away, if it is still set. */
    public void hideShimmerAdapter() {
        if (getAdapter() == placeholder) {
            setAdapter(null);
        }
    }
}
