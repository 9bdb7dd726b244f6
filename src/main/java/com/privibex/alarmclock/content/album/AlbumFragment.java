/*
 * Shows one album's pictures in a three-column grid whose adapter reads albumFileItems, which
 * loadPictures refills from GreenDaoUtils by albumId. Adding runs the Album picker; its result
 * goes to savePictures on a background task, which moves files and inserts rows, then posts
 * loadPictures back to the main thread. Tapping a picture opens the library's gallery, and its
 * result goes to removeUnchecked, which drops files and rows before reloading. Both flows clear
 * AlbumUtils's close flag before the library's screen opens.
 */
package com.privibex.alarmclock.content.album;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.ad.AdHelper;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.fragmentBackHandler.BackHandledFragment;
import com.privibex.alarmclock.dbModule.AlbumFileItem;
import com.privibex.alarmclock.utils.AlbumUtils;
import com.privibex.alarmclock.utils.BackgroundTaskUtils;
import com.privibex.alarmclock.utils.BeanUtils;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One album's pictures, added over the album list. Pictures added through the Album library's
 * picker are moved into NoteConstants.RES_SAVED_PATH; those unchecked in its gallery are deleted.
 */
public class AlbumFragment extends BackHandledFragment implements View.OnClickListener {

    private String TAG = "AlbumFragment";
    /**
     * Row id of the album shown; every load, insert and count update below is scoped by it.
     */
    private Long albumId;
    /**
     * Shared with the grid's adapter, so it is refilled in place and never reassigned.
     */
    private List<AlbumFileItem> albumFileItems = new ArrayList<>();
    /**
     * Created in onViewCreated before the first loadPictures, which notifies it, so loadPictures
     * must not run before that.
     */
    private RecyclerView.Adapter<PicViewHolder> picAdapter;
    private TextView noPicsText;
    private ConstraintLayout bannerContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must carry the id: getLong gives 0 for a missing key, and a null Bundle
        // throws here.
        albumId = getArguments().getLong("albumId");
        TextView albumTitle = view.findViewById(R.id.album_title);
        albumTitle.setText(GreenDaoUtils.loadAlbumListItemBean(albumId).getAlbumName());
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_add_pic).setOnClickListener(this);
        noPicsText = view.findViewById(R.id.no_pics_tip);
        bannerContainer = view.findViewById(R.id.banner_container);

        RecyclerView picGrid = view.findViewById(R.id.album_pic_grid);
        picGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        picAdapter = new RecyclerView.Adapter<PicViewHolder>() {
            @NonNull
            @Override
            public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PicViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_album_pic, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull final PicViewHolder holder, int position) {
                // The stored row is turned back into an AlbumFile and drawn by the loader
                // configured on the Album library.
                Album.getAlbumConfig().getAlbumLoader().load(holder.pic,
                        BeanUtils.daoItemToAlbumFile(albumFileItems.get(position)));
                holder.pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when tapped, not captured at bind time, so it still
                        // matches after the list is refilled.
                        openGallery(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return albumFileItems.size();
            }
        };
        picGrid.setAdapter(picAdapter);
        loadPictures();
    }

    private void loadPictures() {
        albumFileItems.clear();
        albumFileItems.addAll(GreenDaoUtils.loadAllAlbumFileItems(albumId));
        // The tip shows only when the album has no pictures.
        noPicsText.setVisibility(albumFileItems.size() == 0 ? View.VISIBLE : View.GONE);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * The flag keeps AlbumListActivity open while the picker's screen covers it.
     */
    private void addPictures() {
        AlbumUtils.setCanCloseAlbumActivity(false);
        Album.image(getActivity())
                .multipleChoice()
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull final ArrayList<AlbumFile> result) {
                        // savePictures renames files and writes rows, so it is handed off the
                        // callback and touches no views itself.
                        BackgroundTaskUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                savePictures(result);
                            }
                        });
                    }
                })
                .start();
    }

    /**
     * Runs on the worker: moves each picked file into RES_SAVED_PATH and stores its row, skipping a
     * file already in this album under that path, then refreshes the album's count and cover.
     */
    private void savePictures(List<AlbumFile> albumFiles) {
        // mkdirs also creates missing parents; if the folder still can't be made, each renameTo
        // below returns false and is logged.
        File savedDir = new File(NoteConstants.RES_SAVED_PATH);
        if (!savedDir.exists()) {
            savedDir.mkdirs();
        }
        for (AlbumFile albumFile : albumFiles) {
            File file = new File(albumFile.getPath());
            // Only the file name is kept: /DCIM/a.jpg becomes RES_SAVED_PATH/a.jpg, so if two
            // picks named a.jpg come in one batch, the first is stored and the second is found by
            // the query below and skipped.
            String savedPath = NoteConstants.RES_SAVED_PATH + "/" + file.getName();
            if (GreenDaoUtils.loadAlbumFileItemByPath(savedPath, albumId).size() > 0) {
                Log.i(TAG, "already in album: " + savedPath);
                continue;
            }
            // The move comes before the insert, so a file that fails to move gets no row; renameTo
            // returns false rather than throwing, for example across storage volumes.
            if (!file.renameTo(new File(savedPath))) {
                Log.e(TAG, "move failed: " + file.getPath());
                continue;
            }
            AlbumFileItem albumFileItem = BeanUtils.albumFileToDaoBean(albumFile);
            // The row keeps both where the file came from and where it now lives.
            albumFileItem.setMOldPath(albumFile.getPath());
            albumFileItem.setMPath(savedPath);
            albumFileItem.setAlbumId(albumId);
            GreenDaoUtils.insertAlbumFileItem(albumFileItem);
        }
        // Runs once after all inserts, so the album row sees every new picture.
        GreenDaoUtils.updateAlbumList(albumId);
        // loadPictures touches views, so it is posted back to the main thread.
        BackgroundTaskUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                loadPictures();
            }
        });
    }

    /**
     * Every picture starts checked; the gallery hands back those left checked.
     */
    private void openGallery(int position) {
        AlbumUtils.setCanCloseAlbumActivity(false);
        // Built in the same order as albumFileItems, so position picks the same picture in the
        // gallery.
        ArrayList<AlbumFile> albumFiles = new ArrayList<>();
        for (AlbumFileItem albumFileItem : albumFileItems) {
            AlbumFile albumFile = BeanUtils.daoItemToAlbumFile(albumFileItem);
            albumFile.setChecked(true);
            albumFiles.add(albumFile);
        }
        Album.galleryAlbum(getActivity())
                .checkedList(albumFiles)
                .checkable(true)
                .currentPosition(position)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        removeUnchecked(result);
                    }
                })
                .start();
    }

    /**
     * With stored rows for a, b and c and only a and c handed back, b's file is deleted and its
     * row removed; unchecking every picture empties the album.
     */
    private void removeUnchecked(List<AlbumFile> checkedFiles) {
        List<String> checkedPaths = new ArrayList<>();
        for (AlbumFile albumFile : checkedFiles) {
            checkedPaths.add(albumFile.getPath());
        }
        // Rows are read again from the database rather than from albumFileItems.
        for (AlbumFileItem albumFileItem : GreenDaoUtils.loadAllAlbumFileItems(albumId)) {
            String path = albumFileItem.getMPath();
            if (!checkedPaths.contains(path)) {
                // The row is removed whether or not the file delete succeeds.
                new File(path).delete();
                GreenDaoUtils.deleteAlbumFileItem(albumFileItem);
            }
        }
        GreenDaoUtils.updateAlbumList(albumId);
        loadPictures();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The fragment may already be detached, in which case getActivity returns null.
                if (getActivity() != null) {
                    // Goes through the activity, the same path as the hardware back key.
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_add_pic:
                addPictures();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on each resume, including after returning from the picker or gallery.
        AdHelper.loadBannerAd(NoteConstants.ALBUM_BANNER_CODEID, bannerContainer, getActivity());
    }

    /**
     * Holds the single ImageView of item_album_pic.
     */
    static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;

        PicViewHolder(@NonNull View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_pic);
        }
    }
}
