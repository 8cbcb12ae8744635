/*
 * Generic RecyclerView adapter that shows each item as one plain TextView, with text from the
 * given function. When a consumer is given, a click passes the bound item to it. Items stay in the
 * caller's list, so remove needs a mutable list.
 */
package ir.draralix.cafeeitaa.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import java.util.function.*;

public class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items;
    private final Function<T, String> text;
    private final Consumer<T> onClick;

    public RowAdapter(List<T> items, Function<T, String> text, Consumer<T> onClick) {
        this.items = items;
        this.text = text;
        this.onClick = onClick;
    }

    /**
     * Removes from the list first and then notifies, so getItemCount already matches; an
     * Arrays.asList list throws UnsupportedOperationException here.
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Rows fill the width, and when this adapter
        // backs a ViewPager2, whose inner RecyclerView has the pager as parent, each row also
        // fills the height, as ViewPager2 needs its pages to.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, parent.getParent() instanceof ViewPager2 ? -1 : -2));
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        ((TextView) holder.itemView).setText(text.apply(item));
        // With a null consumer no listener is set, so the rows do not react to clicks.
        if (onClick != null) holder.itemView.setOnClickListener(v -> onClick.accept(item));
    }

    @Override
    public int getItemCount() { return items.size(); }
}
