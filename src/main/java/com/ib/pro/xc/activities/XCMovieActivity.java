/*
 * Movie screen state plus a small RecyclerView adapter that shows each movie string in a plain
 * TextView. The activity remembers only the chosen category. The adapter has two change hooks, and
 * both redraw one row by position.
 */
package com.ib.pro.xc.activities;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ib.pro.parent.parentmodel.CategoryModel;

import java.util.List;

import kotlin.Unit;

public class XCMovieActivity extends AppCompatActivity {

    public CategoryModel current_category;

    /**
     * position and isClicked are unused; returns null where the signature asks for Unit.
     */
    public Unit categoryClickListener(CategoryModel category, Integer position, Boolean isClicked) {
        current_category = category;
        return null;
    }

    public static class XCMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> movies;

        public XCMovieAdapter(List<String> movies) {
            this.movies = movies;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(movies.get(position));
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }

        /**
         * Both hooks call notifyItemChanged, so observers see a one-item range change starting at
         * position, which is what storedChangeRedrawsMovie records.
         */
        public void realmChangeItemListener(int position) {
            notifyItemChanged(position);
        }

        public void realmChangeItemListener2(int position) {
            notifyItemChanged(position);
        }
    }
}
