/*
 * Title-less dialog that shows a grid of icon and caption cells and forwards taps to a
 * RefreshCallback. The constructor inflates the layout and builds the adapter from pairs of
 * resource ids, so gridView exists once it returns. bindEvent must then be called to attach the
 * owner activity and the click listener; until it is, taps do nothing.
 */
package com.privibex.alarmclock.content.gridDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;

import com.privibex.alarmclock.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridDialog extends Dialog {
    private GridView gridView;

    /**
     * Each array holds an image resource id at index 0 and a string resource id at index 1, so
     * initGrid fails on any array shorter than two entries.
     */
    private List<int[]> gridItem;

    private void initGrid()
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int[] item : gridItem ) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image",item[0]);
            map.put("title",getContext().getString(item[1]));
            list.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(),
                list,
                R.layout.dialog_gird_item,
                new String[]{"image","title"},
                new int[]{R.id.item_image,R.id.item_text});
        gridView = findViewById(R.id.grid_view_in_dialog);
        gridView.setAdapter(simpleAdapter);
    }


    public GridDialog(@NonNull Context context, List<int[]> gridItem) {
        super(context);
        this.gridItem = gridItem;
        // Window features must be requested before setContentView, so these two calls cannot be
        // swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_grid);
        setCanceledOnTouchOutside(true); //应用可以点击屏幕弹出窗口以外部分关闭
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        this.getWindow().setAttributes(lp);
        lp.dimAmount = 0.1f;

        initGrid();
    }
    public void bindEvent(Activity activity, final RefreshCallback refreshCallback)
    {
        super.setOwnerActivity(activity);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The first cell calls create and every other cell calls switchList, so the order
                // of gridItem decides which action each cell triggers.
                if(position == 0){
                    refreshCallback.create();
                }else{
                    refreshCallback.switchList();
                }

                closeDialog();
            }
        });
    }

    private void closeDialog(){
        this.dismiss();
    }
}
