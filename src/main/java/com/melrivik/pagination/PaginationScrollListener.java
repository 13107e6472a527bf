/*
 * Requests the next page from a RecyclerView scroll: on each scroll event it reads item counts and
 * the first visible position from the given LinearLayoutManager and calls loadMoreItems when the
 * end is reached. Subclasses supply isLoading and isLastPage, which gate the request.
 */
package com.melrivik.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "PaginationScrollListener";
    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Request the next page once the last loaded item has scrolled into view
        if (!isLoading() && !isLastPage()) {
            // With 10 items, 4 on screen and the first visible at position 6, 4+6=10 >= 10
            // triggers a load; the >= 0 check skips the -1 returned when nothing is laid out.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
