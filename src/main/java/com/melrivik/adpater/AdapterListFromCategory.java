/*
 * Shows the entries of one category as read-only rows, reusing the rv_currentaffairs layout to
 * display each ListFromCategoryResModel's description, month and date. The constructor's List is
 * read directly by onBindViewHolder and getItemCount, and rows get no click handling.
 */
package com.melrivik.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivik.R;
import com.melrivik.model.ListFromCategoryResModelList;

import java.util.List;

public class AdapterListFromCategory extends RecyclerView.Adapter<AdapterListFromCategory.RecycleViewholderr>{
    Context context;
    /**
     * Typed as List rather than ArrayList, so any list implementation from the caller is accepted.
     */
    List<ListFromCategoryResModelList.ListFromCategoryResModel> CmodelList;

    public AdapterListFromCategory(List<ListFromCategoryResModelList.ListFromCategoryResModel> modelList, Context pcontext) {
        this.CmodelList = modelList;
        this.context = pcontext;
    }

    @NonNull
    @Override
    public RecycleViewholderr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_currentaffairs, parent, false);
        return new RecycleViewholderr(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleViewholderr holder, int position) {
        // The RecyclerView asks only for positions below getItemCount, so this index stays inside
        // the list.
        ListFromCategoryResModelList.ListFromCategoryResModel Cmodel = CmodelList.get(position);

        String strDescription = Cmodel.getDescription();
        String strDate = Cmodel.getDate();
        String strMonth = Cmodel.getMonth();

        // The strings are shown as given; a null value leaves the TextView empty.
        holder.tv_details.setText(strDescription);
        holder.tv_month.setText(strMonth);
        holder.tv_date.setText(strDate);

    }

    @Override
    public int getItemCount() {
        // The list from the constructor must be non-null, because its size is read here.
        return CmodelList.size();
    }

    public class RecycleViewholderr extends RecyclerView.ViewHolder {
        ImageView iv_date;
        TextView tv_date,tv_month,tv_details;
        public RecycleViewholderr(@NonNull View itemView) {
            super(itemView);
            // iv_date is looked up, but this adapter never changes it.
            iv_date = itemView.findViewById(R.id.iv_date);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_details = itemView.findViewById(R.id.tv_details);
        }
    }
}
