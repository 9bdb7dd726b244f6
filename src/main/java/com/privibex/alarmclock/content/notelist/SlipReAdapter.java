/*
 * Decorates another RecyclerView adapter: each row is an item_slip layout whose screen-wide
 * content area holds the inner adapter's view and whose trailing area holds the view inflated from
 * mSlipViewId. Counts, view types and binding pass through to the inner adapter. A tap on the
 * action area calls ISlipClickAction with the row's position, closes the row and notifies removal
 * or change by mode. Instances come from Builder, which must be given the adapter, the action and
 * the layout id before rows are shown.
 */
package com.privibex.alarmclock.content.notelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;

/**
 * Wraps a row adapter so that each row slides open to one hidden action view, such as delete.
 */
public class SlipReAdapter extends RecyclerView.Adapter<SlipReAdapter.RViewHolder> {

    /**
     * The wrapped adapter; positions and view types reach it unchanged.
     */
    private RecyclerView.Adapter mAdapter;
    private ISlipClickAction mSlipClickAction;
    /**
     * 0 notifies the row's removal after the action; any other mode notifies a change.
     */
    private int mMode;
    private int mSlipViewId;

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slip, parent, false);
        // The content is as wide as the screen, so the action view starts out of sight.
        LinearLayout contentLl = view.findViewById(R.id.content_ll);
        contentLl.setLayoutParams(new LinearLayout.LayoutParams(
                parent.getResources().getDisplayMetrics().widthPixels,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The inner holder is created against the RecyclerView, then its view is moved into
        // content_ll with new layout params.
        RecyclerView.ViewHolder holder = mAdapter.onCreateViewHolder(parent, viewType);
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentLl.addView(holder.itemView);
        LinearLayout slipLl = view.findViewById(R.id.delete_ll);
        slipLl.addView(LayoutInflater.from(parent.getContext()).inflate(mSlipViewId, slipLl, false));
        return new RViewHolder(view, holder);
    }

    @Override
    public void onBindViewHolder(final RViewHolder holder, int i) {
        // The inner adapter binds its own holder, so its binding code runs for each row.
        mAdapter.onBindViewHolder(holder.mViewHolder, i);
        holder.slipLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the action, which may already have changed the list.
                int position = holder.getAdapterPosition();
                mSlipClickAction.onAction(position);
                // Closes the row before notifying, so a changed or recycled row is not left open.
                holder.mElasticHorizontalScrollView.reset();
                // With rows 0 to 4 and row 2 acted on, mode 0 animates row 2 out and moves rows 3
                // and 4 up; other modes redraw row 2 in place.
                if (mMode == 0) {
                    notifyItemRemoved(position);
                } else {
                    notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives 0 before setAdapter, so an unfinished wrapper shows no rows.
        return mAdapter != null ? mAdapter.getItemCount() : 0;
    }

    public static class RViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView.ViewHolder mViewHolder;
        private View slipLl;
        private ElasticHorizontalScrollView mElasticHorizontalScrollView;

        public RViewHolder(View itemView, RecyclerView.ViewHolder viewHolder) {
            super(itemView);
            mViewHolder = viewHolder;
            slipLl = itemView.findViewById(R.id.delete_ll);
            mElasticHorizontalScrollView = itemView.findViewById(R.id.ElasticHorizontalScrollView);
            // The action view's width is known only after layout; the row opens that far.
            slipLl.post(new Runnable() {
                @Override
                public void run() {
                    mElasticHorizontalScrollView.setThreshold(slipLl.getWidth());
                }
            });
        }
    }

    /**
     * 侧滑点击事件回调
     */
    public interface ISlipClickAction {
        void onAction(int position);
    }

    public static class Builder {
        /**
         * build returns this one instance, so a setter called after build still changes the
         * adapter already built.
         */
        private SlipReAdapter mSlipReAdapter = new SlipReAdapter();

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            mSlipReAdapter.mAdapter = adapter;
            return this;
        }

        public Builder setISlipClickAction(ISlipClickAction action) {
            mSlipReAdapter.mSlipClickAction = action;
            return this;
        }

        public Builder setMode(int mode) {
            mSlipReAdapter.mMode = mode;
            return this;
        }

        public Builder setSlipViewId(int slipViewId) {
            mSlipReAdapter.mSlipViewId = slipViewId;
            return this;
        }

        public SlipReAdapter build() {
            return mSlipReAdapter;
        }
    }
}
