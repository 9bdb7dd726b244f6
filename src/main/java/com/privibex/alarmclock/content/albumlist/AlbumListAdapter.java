/*
 * Binds each album row from a list of AlbumListItemBean objects into the item_album layout: the
 * name, the picture count, and a cover that is either a placeholder or loaded through the Album
 * library's configured loader. Tapping a row builds an AlbumFragment that carries the row's id
 * under the key albumId. It then adds that fragment to album_fragment_container through the
 * fragment manager passed in, on the back stack. The adapter reads the list it was given by
 * reference, and its owner swaps in a whole new adapter when it loads a new list.
 */
package com.privibex.alarmclock.content.albumlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.content.album.AlbumFragment;
import com.privibex.alarmclock.dbModule.AlbumListItemBean;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {


    /**
     * Held by reference, not copied. onBindViewHolder, the click handler and getItemCount all read
     * this same list object.
     */
    private List<AlbumListItemBean> mAlbumList;

    private Context mContext;


    /**
     * The detail fragment transaction is committed on this manager, so it must be able to find a
     * container view with the id album_fragment_container.
     */
    private FragmentManager childFragmentManager;

    /**
     * Looks up the four views once per inflated row, so each later bind only sets values on them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView albumTitle;
        TextView albumPicsNum;
        ConstraintLayout albumItemLayout;
        ImageView albumPic;

        public ViewHolder(@NonNull View view) {
            super(view);

            albumTitle = view.findViewById(R.id.album_item_title);
            albumPicsNum = view.findViewById(R.id.album_pic_num);
            albumPic = view.findViewById(R.id.img_album);
            albumItemLayout = view.findViewById(R.id.item_album_layout);
        }
    }

    /**
     * Constructor
     *
     * @param albumList            列表
     * @param context              上下文对象
     * @param childFragmentManager 管理器
     */
    public AlbumListAdapter(List<AlbumListItemBean> albumList, Context context,
                            FragmentManager childFragmentManager) {
        mAlbumList = albumList;
        mContext = context;
        this.childFragmentManager = childFragmentManager;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflate视图，并创建对象
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // 得到对应的数据对象
        AlbumListItemBean albumListItemBean = mAlbumList.get(position);
        // 设置相关信息
        holder.albumTitle.setText(albumListItemBean.getAlbumName());
        // Concatenating with an empty string passes text to setText. A bare int argument would
        // select the overload that treats the number as a string resource id.
        holder.albumPicsNum.setText(albumListItemBean.getPicNum() + "");

        // Both branches set an image, so a recycled holder never keeps the cover of the row it
        // showed before. A null or empty path gets the placeholder, and any other string is
        // wrapped in an AlbumFile for the loader.
        if (albumListItemBean.getAlbumPic() == null ||
                "".equals(albumListItemBean.getAlbumPic())) {
            holder.albumPic.setImageResource(R.mipmap.img_holder);
        } else {
            //如果封面已经存在，则直接加载封面图片
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(albumListItemBean.getAlbumPic());
            Album.getAlbumConfig().getAlbumLoader().load(holder.albumPic, albumFile);
        }

        // 事件处理
        holder.albumItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入该相册的详情页面
                AlbumFragment albumFragment = new AlbumFragment();
                Bundle bundle = new Bundle();
                // The id is read from the list when the click happens, at the position captured
                // when this row was bound.
                bundle.putLong("albumId", mAlbumList.get(position).getId());
                albumFragment.setArguments(bundle);

                // add keeps the list beneath the detail fragment in the same container.
                // addToBackStack(null) lets the back key pop the detail and show the list again.
                childFragmentManager
                        .beginTransaction()
                        .add(R.id.album_fragment_container, albumFragment)
                        .addToBackStack(null)
                        .commit();

            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, so the RecyclerView then shows no rows.
        return mAlbumList.size();
    }


}
