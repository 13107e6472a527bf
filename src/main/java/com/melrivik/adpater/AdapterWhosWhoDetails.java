/*
 * Shows the people in one who's-who category as read-only rows of rv_whos_who_details, each with
 * the name and state of one WhosCategoryDetails. The constructor's list is read directly by
 * onBindViewHolder and getItemCount.
 */
package com.melrivik.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivik.R;
import com.melrivik.model.WhosCategoryDetailsResModelList.WhosCategoryDetails;

import java.util.ArrayList;

public class AdapterWhosWhoDetails extends RecyclerView.Adapter<AdapterWhosWhoDetails.RecycleViewholderr>{
    Context context;
    ArrayList<WhosCategoryDetails> CmodelList = new ArrayList<>();
    /**
     * Assigned on every bind, so it ends up holding the model of the row bound last.
     */
    WhosCategoryDetails Cmodel;

    public AdapterWhosWhoDetails(Context pcontext, ArrayList<WhosCategoryDetails> pModelList) {
        this.context = pcontext;
        this.CmodelList = pModelList;
    }

    @NonNull
    @Override
    public RecycleViewholderr onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_whos_who_details, parent, false);
        return new RecycleViewholderr(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleViewholderr holder, int position) {
        // The RecyclerView asks only for positions below getItemCount, so this index stays inside
        // the list.
        Cmodel = CmodelList.get(position);

        String tv_name = Cmodel.getName();
        String tv_state = Cmodel.getState();

        // Both strings are shown as given; a null value leaves its TextView empty.
        holder.tvState.setText(tv_state);
        holder.tvName.setText(tv_name);
    }

    @Override
    public int getItemCount() {
        // The list from the constructor must be non-null, because its size is read here.
        return CmodelList.size();
    }

    public class RecycleViewholderr extends RecyclerView.ViewHolder {
        TextView tvState,tvName;
        LinearLayout llCategoryWise;
        public RecycleViewholderr(View view) {
            super(view);
            tvState = view.findViewById(R.id.tvState);
            tvName = view.findViewById(R.id.tvName);
            // llCategoryWise is looked up, but this adapter never uses it.
            llCategoryWise = view.findViewById(R.id.llCategoryWise);
        }
    }
}
