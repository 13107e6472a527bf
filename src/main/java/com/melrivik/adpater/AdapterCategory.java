/*
 * Shows month entries in a RecyclerView, one inflated rv_test row per MonthResModel, and reports a
 * tapped row to the listener given to the constructor. onCreateViewHolder builds an
 * OriginalViewHolder, onBindViewHolder fills its month text and attaches the click handler, and
 * getItemCount sizes the list from the same ArrayList. The adapter reads the caller's list
 * directly, so it shares that list rather than holding a private copy.
 */
package com.melrivik.adpater;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivik.R;
import com.melrivik.model.YearResModel.MonthResModel;

import java.util.ArrayList;

public class AdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = AdapterCategory.class.getSimpleName();
    /**
     * Overwritten on every bind, so these hold the month and upload id of whichever row was bound
     * last, not of any particular row.
     */
    String strMonth, strUploadId;
    Context context;
    ArrayList<MonthResModel> mMonthResModelList = new ArrayList<>();
    private onEventClickListener mOnUpdateClickListener;

    public AdapterCategory(Context pcontext,ArrayList<MonthResModel> pMonthResModelList, onEventClickListener pOnUpdateClickListener) {
        this.context = pcontext;
        this.mMonthResModelList = pMonthResModelList;
        this.mOnUpdateClickListener = pOnUpdateClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_test, parent, false);
        return new AdapterCategory.OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        // Every holder comes from onCreateViewHolder as an OriginalViewHolder, so this check
        // passes for each row.
        if (viewholder instanceof AdapterCategory.OriginalViewHolder) {
            AdapterCategory.OriginalViewHolder viewHolder = (AdapterCategory.OriginalViewHolder) viewholder;
            // The RecyclerView asks only for positions below getItemCount, so this index stays
            // inside the list.
            MonthResModel mResModel = mMonthResModelList.get(position);
            strMonth = mResModel.getMonth();
            Log.e(TAG, "Month-----" + strMonth);
            strUploadId = mResModel.getUploadid();
            Log.e(TAG, "UploadId-----" + strUploadId);
            viewHolder.tvMonth.setText(strMonth);

            // The handler captures the local mResModel, so each row reports its own model even
            // though the shared fields change on later binds.
            viewHolder.ll_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnUpdateClickListener.onClick(mResModel);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mMonthResModelList.size();
    }

    /**
     * Callback for a tapped row; it receives the MonthResModel that was bound to that row.
     */
    public interface onEventClickListener {
        void onClick(MonthResModel pMonthResModel);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth;
        LinearLayout ll_test;

        public OriginalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tvMonth);
            ll_test = itemView.findViewById(R.id.ll_test);
        }
    }
}
