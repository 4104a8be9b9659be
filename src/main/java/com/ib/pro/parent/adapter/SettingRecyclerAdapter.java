/*
 * Binds a list of HomeMenu entries to item_setting rows that show an icon, a name and an optional
 * badge. Focus and clicks both go out through one three-argument callback. Callers tell them apart
 * by the third argument: false when a row gains focus, true when it is clicked. setSettingData
 * swaps the whole list and redraws every row.
 */
package com.ib.pro.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ib.pro.R;
import com.ib.pro.parent.apps.HomeMenu;

import java.util.List;

import kotlin.jvm.functions.Function3;

public class SettingRecyclerAdapter extends RecyclerView.Adapter<SettingRecyclerAdapter.SettingViewHolder> {

    public Context context;
    public List<HomeMenu> settingList;
    /**
     * Index of the one row whose badge shows; a value outside 0 to size-1 shows no badge on any
     * row.
     */
    public int badgePosition;
    /**
     * Raw Function3, invoked as (HomeMenu, Integer position, Boolean clicked); its return value is
     * ignored.
     */
    public Function3 function;

    public SettingRecyclerAdapter(Context context, List<HomeMenu> settingList, int badgePosition, Function3 function) {
        this.context = context;
        this.settingList = settingList;
        this.badgePosition = badgePosition;
        this.function = function;
    }

    public void setSettingData(List<HomeMenu> settingList) {
        this.settingList = settingList;
        notifyDataSetChanged();
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        HomeMenu menu = settingList.get(position);
        holder.image_menu.setImageResource(menu.image);
        holder.txt_menu.setText(menu.name);
        // Visibility is set both ways because a recycled holder keeps the badge state of the row
        // it last showed.
        holder.txt_badge.setVisibility(position == badgePosition ? View.VISIBLE : View.GONE);
        // Listeners are replaced on each bind, so a recycled view reports its current menu and
        // position rather than those of its first binding.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            // Losing focus reports nothing.
            if (hasFocus) function.invoke(menu, position, false);
        });
        holder.itemView.setOnClickListener(view -> function.invoke(menu, position, true));
    }

    @Override
    public int getItemCount() {
        return settingList.size();
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {

        public ImageView image_menu;
        public TextView txt_menu, txt_badge;

        public SettingViewHolder(View itemView) {
            super(itemView);
            image_menu = itemView.findViewById(R.id.image_menu);
            txt_menu = itemView.findViewById(R.id.txt_menu);
            txt_badge = itemView.findViewById(R.id.txt_badge);
        }
    }
}
