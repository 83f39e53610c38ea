/*
 * Shows the more-apps entries from the DataPreferences config as a list of Glide-loaded icons.
 * Each row's tag holds the entry's bundle string. The adapter is the click listener for every row
 * and passes that string to OnItemSelectedListener.
 */
package mods.parkour.mcpemaps.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mods.parkour.mcpemaps.R;
import mods.parkour.mcpemaps.databinding.ItemMoreAppBinding;
import mods.parkour.mcpemaps.model.MoreApp;
import mods.parkour.mcpemaps.preferences.DataPreferences;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreViewHolder> implements View.OnClickListener {

    private Activity mContext;
    private RecyclerView mRecyclerView;
    private OnItemSelectedListener mOnItemSelectedListener;

    private List<MoreApp> mMoreApps;

    public MoreAppsAdapter(Activity context, RecyclerView recyclerView, OnItemSelectedListener onItemSelectedListener) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mOnItemSelectedListener = onItemSelectedListener;
        // The config's list is used as is, without a copy, so its size and order drive
        // getItemCount and onBindViewHolder.
        mMoreApps = DataPreferences.getData(mContext).getConfig().getMoreApps();
    }

    @Override
    public MoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_app, parent, false);
        return new MoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreViewHolder holder, int position) {
        // position indexes straight into mMoreApps, so that list must not change size unless the
        // adapter is notified.
        MoreApp item = mMoreApps.get(position);
        Glide.with(mContext).load(item.getIcon()).into(holder.item.image);
        // The tag carries the bundle string, which onClick must cast back to String.
        holder.item.ll.setTag(item.getBundle());
        holder.item.ll.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mMoreApps.size();
    }

    @Override
    public void onClick(View v) {
        final String bundle = (String) v.getTag();
        // When no listener is set, clicks are ignored.
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(bundle);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {

        public ItemMoreAppBinding item;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            item = ItemMoreAppBinding.bind(itemView);
        }
    }

    public interface OnItemSelectedListener {
        /**
         * Receives the bundle string of the tapped entry.
         */
        void onItemSelected(String bundle);
    }
}
