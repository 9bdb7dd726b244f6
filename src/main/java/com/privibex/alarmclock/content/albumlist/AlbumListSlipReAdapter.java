/*
 * Wraps another RecyclerView adapter so each row can slide sideways to reveal an edit panel and a
 * delete panel. onCreateViewHolder inflates a slip row, asks the inner adapter for its own holder
 * and nests that holder's view in the row's content column. onBindViewHolder binds the inner
 * holder at the same position and wires both panels to the two ISlipClickAction callbacks. After a
 * callback runs, the row's scroll view is reset and the row is notified as removed or changed,
 * depending on the mode. The Builder collects the inner adapter, the callbacks and the mode, and
 * applies them all in build.
 */
package com.privibex.alarmclock.content.albumlist;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.content.notelist.ElasticHorizontalScrollView;
import com.privibex.alarmclock.utils.ContextUtils;
import com.privibex.alarmclock.utils.DensityUtils;

/**
 * 相册目录列表的侧滑编辑/删除适配器
 */
public class AlbumListSlipReAdapter extends RecyclerView.Adapter<AlbumListSlipReAdapter.RViewHolder> {

    /**
     * MODE_DELETE notifies the row's removal after an action; MODE_CLICK notifies a change, for
     * actions that only open a dialog and reload the list themselves.
     */
    public static final int MODE_DELETE = 0;
    public static final int MODE_CLICK = 1;
    /**
     * The inner adapter supplies the row content and the item count. setAdapter can swap it at any
     * time, and getItemCount treats null as zero rows.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Both callbacks are called without a null check when a panel is tapped, so each must be set
     * before a row can be tapped.
     */
    private ISlipClickAction mEditClickAction, mDeleteClickAction;
    /**
     * The Builder overwrites this with its own mode, which also defaults to 0, the value of
     * MODE_DELETE.
     */
    private int mMode = MODE_DELETE;

    /**
     * Only stores the adapter; the caller has to call notifyDataSetChanged afterwards, as
     * loadAlbums does.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public void setISlipClickAction(ISlipClickAction editAction, ISlipClickAction removeAction) {
        mEditClickAction = editAction;
        mDeleteClickAction = removeAction;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取滑动布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_list_slip, parent, false);
        LinearLayout contentLl = view.findViewById(R.id.content_ll);
        //将划出布局的宽度设置为主界面布局的宽度
        DisplayMetrics metrics = ContextUtils.getApplicationContext().getResources().getDisplayMetrics();
        Log.d("SlipReAdapter", "displayMetrics" + metrics.widthPixels);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                metrics.widthPixels - DensityUtils.dip2px(40),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLl.setLayoutParams(params);
        //获取被隐藏布局
        LinearLayout remove = view.findViewById(R.id.delete_ll);
        // Inflating with a null parent drops the layout's root params; the holder panel is then
        // given wrap-content params so it is only as wide as its content.
        View removeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_remove, null, false);
        remove.addView(removeView);
        //根据显示内容设置布局宽度
        remove.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        //获取被隐藏布局
        LinearLayout edit = view.findViewById(R.id.edit_ll);
        View editView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_edit, null, false);
        edit.addView(editView);
        //根据显示内容设置布局宽度
        edit.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        //获取主界面布局，即原ViewHolder
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                parent.getResources().getDisplayMetrics().widthPixels,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Created through the inner adapter with the same viewType. Its itemView is nested in
        // content_ll, and RViewHolder keeps the inner holder for binding.
        RecyclerView.ViewHolder holder = mAdapter.onCreateViewHolder(parent, viewType);
        holder.itemView.setLayoutParams(lp);
        contentLl.addView(holder.itemView);
        return new RViewHolder(view, holder);
    }

    @Override
    public void onBindViewHolder(final RViewHolder holder, int i) {
        // Delegates with the same position, so inner row i is shown in wrapper row i. The
        // listeners are set again on every bind.
        mAdapter.onBindViewHolder(holder.mViewHolder, i);
        holder.deleteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time. A tap while the
                // list is being updated, when it is NO_POSITION, is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The callback runs first, then the scroll view is reset, and only then is the row
                // notified at the position read again.
                mDeleteClickAction.onAction(holder.getAdapterPosition());
                holder.mElasticHorizontalScrollView.reset();
                Log.d("SlipReAdapter", "slip action and the pos is:" + holder.getAdapterPosition());
                // A mode other than the two constants skips notification entirely.
                if (mMode == MODE_DELETE) {
                    notifyItemRemoved(holder.getAdapterPosition());
                } else if (mMode == MODE_CLICK) {
                    notifyItemChanged(holder.getAdapterPosition());
                }

            }
        });

        holder.editLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                mEditClickAction.onAction(holder.getAdapterPosition());
                holder.mElasticHorizontalScrollView.reset();
                Log.d("SlipReAdapter", "slip action and the pos is:" + holder.getAdapterPosition());
                if (mMode == MODE_DELETE) {
                    notifyItemRemoved(holder.getAdapterPosition());
                } else if (mMode == MODE_CLICK) {
                    notifyItemChanged(holder.getAdapterPosition());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mAdapter != null ? mAdapter.getItemCount() : 0;
    }

    /**
     * Pairs the slip row's own views with the inner adapter's holder, which onBindViewHolder
     * passes to the inner adapter.
     */
    public static class RViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView.ViewHolder mViewHolder;
        private View deleteLl, editLl;

        private ElasticHorizontalScrollView mElasticHorizontalScrollView;

        public RViewHolder(View itemView, final RecyclerView.ViewHolder viewHolder) {
            super(itemView);
            mViewHolder = viewHolder;
            editLl = itemView.findViewById(R.id.edit_ll);
            deleteLl = itemView.findViewById(R.id.delete_ll);
            mElasticHorizontalScrollView = itemView.findViewById(R.id.ElasticHorizontalScrollView);
            //获取daleteLl的宽度需要在onCreateViewHolder后面,onBindViewHolder前面,这里是找到合适的点
            deleteLl.post(new Runnable() {
                @Override
                public void run() {
                    // For example, a 150-pixel delete panel and a 150-pixel edit panel give a
                    // threshold of 300.
                    int actionsWidth = deleteLl.getWidth() + editLl.getWidth();
                    mElasticHorizontalScrollView.setThreshold(actionsWidth);
                }
            });
        }
    }

    /**
     * 侧滑点击事件回调
     */
    public interface ISlipClickAction {
        void onAction(int currentPosition);
    }

    /**
     * Builder方便配置相应参数
     */
    public static class Builder {
        private RecyclerView.Adapter mAdapter;
        private ISlipClickAction mEditClickAction, mDeleteClickAction;
        private int mMode;

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            return this;
        }

        public Builder setISlipClickAction(ISlipClickAction editAction, ISlipClickAction removeAction) {
            mEditClickAction = editAction;
            mDeleteClickAction = removeAction;
            return this;
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        /**
         * Applies all three settings, so a Builder with no setMode call yields mode 0, which is
         * MODE_DELETE.
         */
        public AlbumListSlipReAdapter build() {
            AlbumListSlipReAdapter adapter = new AlbumListSlipReAdapter();
            adapter.setAdapter(mAdapter);
            adapter.setISlipClickAction(mEditClickAction, mDeleteClickAction);
            adapter.setMode(mMode);
            return adapter;
        }
    }
}
