/*
 * Tests the album page that opens inside AlbumListActivity when an album row is tapped. The Album
 * library's picker and gallery activities are not run. Each test checks that the right Intent was
 * started, then calls the library's static sResult callback with AlbumFile lists built by files.
 * Adding is checked in files moved into NoteConstants.RES_SAVED_PATH, database rows, grid cells
 * and a cell drawn by Glide. Removing is checked the same way. The second test checks that a
 * picture already in the album is skipped and that the list finishes on stop only when the picker
 * is not out.
 */
package com.privibex.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.privibex.alarmclock.constant.NoteConstants;
import com.privibex.alarmclock.content.albumlist.AlbumListActivity;
import com.privibex.alarmclock.dbModule.AlbumFileItem;
import com.privibex.alarmclock.utils.AlbumUtils;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.gallery.GalleryAlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The album page over the album list, with the Album library's picker and gallery played
 * through their result callbacks.
 */
public class AlbumPageTest extends AppTest {

    /**
     * Native graphics give bitmaps real pixels, so the PNG written by picture can be decoded and
     * read back with getPixel.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumPageAddsListsAndRemovesPictures() throws IOException, InterruptedException {
        AlbumListActivity list = AlbumListTest.open(this, true);
        AlbumListTest.create(list, "Trips");
        Long id = GreenDaoUtils.loadAllAlbumListItemBean().get(0).getId();
        openAlbum(list);
        assertEquals("Trips", text(list.getWindow().getDecorView(), R.id.album_title));
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.album_layout)
                .findViewById(R.id.banner_container)).getChildCount());

        list.findViewById(R.id.btn_add_pic).performClick();
        assertEquals(AlbumActivity.class.getName(), startedClass());
        File first = picture("first.jpg");
        File second = picture("second.jpg");
        // Stands in for the picker returning two chosen pictures. idle runs the worker thread's
        // copy work, after which the originals are gone and files with the same names exist under
        // RES_SAVED_PATH.
        AlbumActivity.sResult.onAction(files(first, second));
        idle();
        File savedFirst = new File(NoteConstants.RES_SAVED_PATH, "first.jpg");
        File savedSecond = new File(NoteConstants.RES_SAVED_PATH, "second.jpg");
        assertFalse(first.exists() || second.exists());
        assertTrue(savedFirst.exists() && savedSecond.exists());
        assertEquals(2, grid(list).getAdapter().getItemCount());
        // Glide delivers a TransitionDrawable with the placeholder as layer 0 and the decoded
        // picture as layer 1. Pixel (20, 20) lies inside the 40 by 40 red picture.
        Drawable shown = delivered((ImageView) row(grid(list), 0).findViewById(R.id.img_pic));
        assertTrue("the placeholder stays", shown instanceof TransitionDrawable);
        Bitmap drawn = ((GlideBitmapDrawable) ((TransitionDrawable) shown).getDrawable(1)).getBitmap();
        assertEquals(Color.RED, drawn.getPixel(20, 20));

        // Back closes the page but not the list. The row then shows 2 pictures, and the album's
        // cover is the first saved file.
        list.onBackPressed();
        idle();
        assertNull(list.findViewById(R.id.album_title));
        assertEquals("2", text(row(list.findViewById(R.id.album_list_recycleView), 0), R.id.album_pic_num));
        assertEquals(savedFirst.getPath(), GreenDaoUtils.loadAlbumListItemBean(id).getAlbumPic());

        openAlbum(list);
        row(grid(list), 0).findViewById(R.id.img_pic).performClick();
        assertEquals(GalleryAlbumActivity.class.getName(), startedClass());
        // The gallery hands back only the pictures still checked, so leaving out savedFirst
        // removes its file, its row and its grid cell.
        GalleryAlbumActivity.sResult.onAction(files(savedSecond));
        idle();
        assertFalse(savedFirst.exists());
        assertTrue(savedSecond.exists());
        List<AlbumFileItem> rows = GreenDaoUtils.loadAllAlbumFileItems(id);
        assertEquals(1, rows.size());
        assertEquals(savedSecond.getPath(), rows.get(0).getMPath());
        assertEquals(1, grid(list).getAdapter().getItemCount());
    }

    @Test
    public void pageSkipsPictureAlreadyInAlbumAndListStaysOpenOnlyWhilePickerIsOut() throws IOException {
        launch();
        // launch() runs first so NoteBookActivity has set the note list context that GreenDaoUtils
        // opens the database through. The controller is kept so the test can drive the list's
        // lifecycle itself.
        ActivityController<AlbumListActivity> controller = Robolectric.buildActivity(AlbumListActivity.class).setup();
        AlbumListActivity list = controller.get();
        AlbumListTest.create(list, "Trips");
        openAlbum(list);
        list.findViewById(R.id.btn_add_pic).performClick();
        // While the picker is out, isCanCloseAlbumActivity is false, so stopping the list does not
        // finish it.
        assertFalse(AlbumUtils.isCanCloseAlbumActivity());
        controller.pause().stop();
        assertFalse(list.isFinishing());

        // The first same.jpg is moved in. A second same.jpg is skipped, so its source file stays
        // and the album keeps one row and one cell.
        AlbumActivity.sResult.onAction(files(picture("same.jpg")));
        idle();
        File again = picture("same.jpg");
        AlbumActivity.sResult.onAction(files(again));
        idle();
        assertTrue(again.exists());
        assertEquals(1, GreenDaoUtils.loadAllAlbumFileItems(
                GreenDaoUtils.loadAllAlbumListItemBean().get(0).getId()).size());
        assertEquals(1, grid(list).getAdapter().getItemCount());

        // With the picker already answered, the next stop is expected to finish the list.
        controller.restart().resume().pause().stop();
        assertTrue(list.isFinishing());
    }

    private static void openAlbum(Activity list) {
        row(list.findViewById(R.id.album_list_recycleView), 0).findViewById(R.id.item_album_layout).performClick();
        idle();
    }

    private static RecyclerView grid(Activity list) {
        return list.findViewById(R.id.album_pic_grid);
    }

    private String startedClass() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** A small red PNG picture in the test's own folder. */
    private File picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits a bounded time for Glide, which decodes on its own threads, to draw the cell. */
    private static Drawable delivered(ImageView pic) throws InterruptedException {
        // Makes up to 100 tries, each sleeping 50 ms of real time and advancing the main looper by
        // 50 ms, so at most about 5 seconds. After a timeout it returns whatever drawable is set,
        // and the caller's instanceof check fails.
        for (int i = 0; i < 100 && !(pic.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return pic.getDrawable();
    }

    private static ArrayList<AlbumFile> files(File... pictures) {
        ArrayList<AlbumFile> albumFiles = new ArrayList<>();
        for (File picture : pictures) {
            // Each entry is marked as an image and checked, like a picture the user selected in
            // the library.
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(picture.getPath());
            albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
            albumFile.setChecked(true);
            albumFiles.add(albumFile);
        }
        return albumFiles;
    }
}
