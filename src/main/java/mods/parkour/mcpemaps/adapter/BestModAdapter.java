/*
 * Lists only the mods marked as best. After ModAdapter's constructor fills mDatums with every mod,
 * this constructor replaces it with the mods whose id BestPreferences reports as best, keeping
 * their stored order.
 */
package mods.parkour.mcpemaps.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mods.parkour.mcpemaps.model.Mod;
import mods.parkour.mcpemaps.preferences.BestPreferences;
import mods.parkour.mcpemaps.preferences.DataPreferences;

public class BestModAdapter extends ModAdapter {
    public BestModAdapter(Activity mContext, RecyclerView mRecyclerView, OnItemSelectedListener mOnItemSelectedListener) {
        super(mContext, mRecyclerView, mOnItemSelectedListener);

        mDatums = new ArrayList<>();
        for (Mod mod : DataPreferences.getData(mContext).getData()) {
            // toString yields the same decimal key, e.g. "42", that ModAdapter builds with id +
            // "", so both classes read the same preference entry.
            if (BestPreferences.isBest(mContext, mod.getId().toString())) {
                mDatums.add(mod);
            }
        }
    }
}
