/*
 * Lists who's-who categories by name in rv_category_list rows and reports a tapped row to the
 * listener given to the constructor. onBindViewHolder reads each WhosCategoryResModel, logs its
 * id, sets its name and wires a click handler on the card view. getItemCount reports the size of
 * the same list that binding reads from.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivik.R;
import com.melrivik.model.WhosCategoryResModelList.WhosCategoryResModel;

import java.util.ArrayList;

public class AdapterWhosWho extends RecyclerView.Adapter<AdapterWhosWho.RecycleViewholderr> {

    private static final String TAG = AdapterWhosWho.class.getSimpleName();
    Context context;
    /**
     * The constructor replaces this empty list with the one passed in, and the adapter then reads
     * that list directly.
     */
    ArrayList<WhosCategoryResModel> CmodelList = new ArrayList<>();
    /**
     * Shared across binds: after each bind it points at the model of the row bound last, which is
     * why the click handler copies it first.
     */
    WhosCategoryResModel Cmodel;
    onItemClickListener mOnitemClickListener;

    public AdapterWhosWho(Context pcontext, ArrayList<WhosCategoryResModel> pModelList, onItemClickListener pOnitemClickListener) {
        this.context = pcontext;
        this.CmodelList = pModelList;
        this.mOnitemClickListener = pOnitemClickListener;
    }

    @NonNull
    @Override
    public RecycleViewholderr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_list, parent, false);
        return new RecycleViewholderr(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleViewholderr holder, int position) {
        Cmodel = CmodelList.get(position);

        String categoryname = Cmodel.getName();
        // Logs the id of each bound row at error level.
        Log.e(TAG, "Adapetr----" + Cmodel.getId());
        holder.tvCategoryDetails.setText(categoryname);

        // Keep the model of this row; Cmodel changes as other rows get bound
        final WhosCategoryResModel clickedModel = Cmodel;
        holder.cvCategoryWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the model comes first, then the whole list and the bind-time position, the
                // reverse of the category adapter's order.
                mOnitemClickListener.onItemClick(clickedModel, CmodelList, position);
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
     * Receives the tapped row's model, the full list and its bind-time position.
     */
    public interface onItemClickListener {
        void onItemClick(WhosCategoryResModel pwhosWhoResModel, ArrayList<WhosCategoryResModel> whoArrayList, int position);
    }
}
