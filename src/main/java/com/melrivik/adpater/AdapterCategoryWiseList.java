/*
 * Lists categories by name in rv_category_list rows and hands a tapped row's model, the full list
 * and its position to the listener given to the constructor. onBindViewHolder reads each
 * CategoryWiseListResModel from CmodelList, sets its category name and wires a click handler on
 * the card view. getItemCount reports the size of the same list that binding reads from.
 */
package com.melrivik.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivik.R;
import com.melrivik.model.CategoryWiseResModelList;
import com.melrivik.model.CategoryWiseResModelList.CategoryWiseListResModel;

import java.util.ArrayList;

public class AdapterCategoryWiseList extends RecyclerView.Adapter<AdapterCategoryWiseList.RecycleViewholderr>{

    private static final String TAG = AdapterCategoryWiseList.class.getSimpleName();
    Context context;
    /**
     * The constructor replaces this empty list with the one passed in, and the adapter then reads
     * that list directly.
     */
    ArrayList<CategoryWiseResModelList.CategoryWiseListResModel> CmodelList = new ArrayList<>();
    /**
     * Shared across binds: after each bind it points at the model of the row bound last, which is
     * why the click handler copies it first.
     */
    CategoryWiseResModelList.CategoryWiseListResModel Cmodel;
    onItemClickListener mOnitemClickListener;
    public AdapterCategoryWiseList(Context pcontext, ArrayList<CategoryWiseResModelList.CategoryWiseListResModel> pModelList, onItemClickListener pOnitemClickListener) {
        this.context = pcontext;
        this.CmodelList = pModelList;
        this.mOnitemClickListener = pOnitemClickListener;
    }

    @NonNull
    @Override
    public RecycleViewholderr onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_list, parent, false);
        return new RecycleViewholderr(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleViewholderr holder, int position) {
        // The RecyclerView asks only for positions below getItemCount, so this index stays inside
        // the list.
        Cmodel = CmodelList.get(position);

        String categoryname = Cmodel.getCategoryname();
        Cmodel.getCategoryid();

        holder.tvCategoryDetails.setText(categoryname);

        // Keep the model of this row; Cmodel changes as other rows get bound
        final CategoryWiseListResModel clickedModel = Cmodel;
        holder.cvCategoryWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole list, not a copy, with the position as it was when this row was
                // bound; a row bound at position 2 reports 2 and the model read from index 2.
                mOnitemClickListener.onItemClick(CmodelList,clickedModel,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return CmodelList.size();
    }

    /**
     * Looks up the text, layout and card views once per inflated row so binding can reuse them.
     */
    public class RecycleViewholderr extends RecyclerView.ViewHolder {
        TextView tvCategoryDetails;
        LinearLayout llCategoryWise;
        CardView cvCategoryWise;
        public RecycleViewholderr(View view) {
            super(view);
            tvCategoryDetails = view.findViewById(R.id.tvCategoryDetails);
            llCategoryWise = view.findViewById(R.id.llCategoryWise);
            cvCategoryWise = view.findViewById(R.id.cvCategoryWise);
        }
    }

    /**
     * Receives the list, the tapped row's model and its bind-time position, in that order.
     */
    public interface onItemClickListener {
        void onItemClick(ArrayList<CategoryWiseListResModel> CategoryWiseArrayList, CategoryWiseListResModel pCategoryWiseResModel, int position);
    }
}
