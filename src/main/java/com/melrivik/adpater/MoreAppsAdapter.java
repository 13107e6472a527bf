/*
 * Feeds a RecyclerView with rows built from a list of MoreAppsDetailsModel entries, each inflated
 * from rv_app_list and wrapped in a MoreAppsHolder that caches its child views. On each bind, an
 * entry whose app id is "-100" shows only the view-all block. Any other entry shows its title and
 * description parsed from HTML, plus an icon that Picasso loads from baseURL joined with the
 * entry's icon path. Both blocks send clicks to the same AppClickListener with the whole list and
 * the bound position, so the listener decides what a tap means.
 */
package com.melrivik.adpater;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivik.R;
import com.melrivik.model.MoreAppsModel.MoreAppsDetailsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String baseURL;
    private ArrayList<MoreAppsDetailsModel> moreAppsList = new ArrayList<>();
    AppClickListener appClickListener;

    /**
     * The caller's list object is kept as is, so adapter and caller share one list; a null list is
     * tolerated because getItemCount reports zero.
     */
    public MoreAppsAdapter(Context context, String baseURL, ArrayList<MoreAppsDetailsModel> list, AppClickListener listener) {
        this.context = context;
        this.baseURL = baseURL;
        this.moreAppsList = list;
        this.appClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_app_list, viewGroup, false);
        return new MoreAppsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MoreAppsDetailsModel data = moreAppsList.get(position);
        // The cast holds because onCreateViewHolder builds nothing but MoreAppsHolder, whatever
        // the viewType.
        MoreAppsHolder moreAppsHolder = (MoreAppsHolder) holder;
        // "-100" marks the "view all apps" placeholder entry
        if (data.getAppId().equals("-100")) {
            // Both blocks get an explicit visibility on every bind, since a recycled holder may
            // still carry the state of the entry it showed before.
            moreAppsHolder.llApp.setVisibility(View.GONE);
            moreAppsHolder.idllViewAllApps.setVisibility(View.VISIBLE);
        } else {
            moreAppsHolder.llApp.setVisibility(View.VISIBLE);
            moreAppsHolder.idllViewAllApps.setVisibility(View.GONE);
        }

        moreAppsHolder.idllViewAllApps.setOnClickListener(v -> {
            appClickListener.onAppOption(moreAppsList, position);

        });


        // A null or empty description hides the view, and the title below follows the same rule,
        // so a recycled row never shows stale text.
        if (data.getAppDesc() != null && data.getAppDesc().length() > 0) {
            Spanned html = Html.fromHtml(data.getAppDesc(), Html.FROM_HTML_MODE_LEGACY);
            moreAppsHolder.idTvAppDesc.setText(html);
            moreAppsHolder.idTvAppDesc.setVisibility(View.VISIBLE);
        } else {
            moreAppsHolder.idTvAppDesc.setVisibility(View.GONE);
        }


        if (data.getAppName() != null && data.getAppName().length() > 0) {
            Spanned html = Html.fromHtml(data.getAppName(), Html.FROM_HTML_MODE_LEGACY);
            moreAppsHolder.idTvAppTitle.setText(html);
            moreAppsHolder.idTvAppTitle.setVisibility(View.VISIBLE);
        } else {
            moreAppsHolder.idTvAppTitle.setVisibility(View.GONE);
        }


        if (data.getIcon() != null && data.getIcon().length() > 0) {
            // The strings are joined with no separator: baseURL "base/" and icon "a.png" give
            // "base/a.png", while "base" would give "basea.png".
            String iconUrl = baseURL +
                    data.getIcon();
            Picasso.get().load(iconUrl).into(moreAppsHolder.ivAppIcon);
        } else {
            // A recycled row drops the icon of the app it showed before.
            Picasso.get().cancelRequest(moreAppsHolder.ivAppIcon);
            moreAppsHolder.ivAppIcon.setImageResource(R.mipmap.ic_more_app);
        }

        moreAppsHolder.llApp.setOnClickListener(view -> appClickListener.onAppOption(moreAppsList, position)

        );

    }


    @Override
    public int getItemCount() {
        return moreAppsList == null ? 0 : moreAppsList.size();
    }

    public interface AppClickListener {
        void onAppOption(ArrayList<MoreAppsDetailsModel> arrayList, int position);
    }

    public static class MoreAppsHolder extends RecyclerView.ViewHolder {
        private TextView idTvAppTitle, idTvAppDesc;
        private ImageView ivAppIcon;
        private LinearLayout llApp, idllViewAllApps;

        public MoreAppsHolder(View itemView) {
            super(itemView);
            llApp = itemView.findViewById(R.id.llApp);
            idTvAppTitle = itemView.findViewById(R.id.idTvAppTitle);
            idTvAppDesc = itemView.findViewById(R.id.idTvAppDesc);
            ivAppIcon = itemView.findViewById(R.id.ivAppIcon);
            idllViewAllApps = itemView.findViewById(R.id.idllViewAllApps);

        }
    }
}
