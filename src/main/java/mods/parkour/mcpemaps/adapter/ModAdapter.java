/*
 * Shows the mods from DataPreferences in a RecyclerView, each row with a Glide-loaded thumbnail, a
 * title and a like icon. The adapter is itself the click listener for every row: it reads the mod
 * id back from the row's tag and passes it to OnItemSelectedListener. Tapping the like icon
 * changes the mod's best state in BestPreferences, keyed by the id's decimal string, and then the
 * whole list is rebound.
 */
package mods.parkour.mcpemaps.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mods.parkour.mcpemaps.R;
import mods.parkour.mcpemaps.databinding.ItemModBinding;
import mods.parkour.mcpemaps.model.Mod;
import mods.parkour.mcpemaps.preferences.BestPreferences;
import mods.parkour.mcpemaps.preferences.DataPreferences;

public class ModAdapter extends RecyclerView.Adapter<ModAdapter.ModViewHolder> implements View.OnClickListener {

    private Activity mContext;
    private RecyclerView mRecyclerView;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * Protected so a subclass can replace it in its own constructor after super() returns. Each
     * position given to onBindViewHolder indexes into this list.
     */
    protected List<Mod> mDatums;

    public ModAdapter(Activity context, RecyclerView recyclerView, OnItemSelectedListener onItemSelectedListener) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mOnItemSelectedListener = onItemSelectedListener;
        // This is a new list, so later changes to it do not alter the list held by
        // DataPreferences.
        mDatums = new ArrayList<>(DataPreferences.getData(mContext).getData());
    }

    @Override
    public ModViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mod, parent, false);
        return new ModViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModViewHolder holder, int position) {
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.item_mod_margin);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.item.ll.getLayoutParams();
        // Only positions 0 and 1 get the top margin. The else branch resets it because a recycled
        // holder would otherwise keep the margin from an earlier bind.
        if (position == 0 || position == 1) layoutParams.topMargin = margin;
        else layoutParams.topMargin = 0;

        Mod mod = mDatums.get(position);
        Glide.with(mContext).load(mod.getThumbnail().getUrl()).into(holder.item.image);
        holder.item.name.setText(mod.getTitle());

        // onClick reads this id tag back, so a click needs no position lookup.
        holder.item.ll.setTag(mod.getId());
        holder.item.ll.setOnClickListener(this);

        initBestView(holder.item.like, mod.getId());
        holder.item.like.setOnClickListener(view -> changeBest(view, mod.getId()));
    }

    private void changeBest(View iv, int id) {
        BestPreferences.changeBest(mContext, id + "");
        initBestView((ImageView) iv, id);
        // mDatums is not rebuilt here, so the set of rows stays as it was built. The rebind only
        // refreshes each row's icon and content.
        notifyDataSetChanged();
    }

    private void initBestView(@NonNull ImageView iv, int id) {
        if (BestPreferences.isBest(mContext, id + "")) iv.setImageResource(R.mipmap.ic_like_fill);
        else iv.setImageResource(R.mipmap.ic_like);
    }

    @Override
    public int getItemCount() {
        return mDatums.size();
    }

    @Override
    public void onClick(View v) {
        final int id = (int) v.getTag();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(id);
        }
    }

    public class ModViewHolder extends RecyclerView.ViewHolder {

        public ItemModBinding item;

        public ModViewHolder(@NonNull View itemView) {
            super(itemView);
            item = ItemModBinding.bind(itemView);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }
}
