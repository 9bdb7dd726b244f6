/*
 * RecyclerView adapter that shows each AlarmItem's hour, minutes and on/off switch from a list it
 * shares with its owner, and writes each toggle straight back to the database. The list is held by
 * reference, not copied, so the owner has to notify the adapter after changing it.
 */
package com.privibex.alarmclock.content.alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privibex.alarmclock.R;
import com.privibex.alarmclock.dbModule.AlarmItem;
import com.privibex.alarmclock.utils.GreenDaoUtils;
import com.suke.widget.SwitchButton;

import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter<AlarmListAdapter.ViewHolder> {
    /**
     * The same list object the caller passed in; counting and binding read it live.
     */
    private List<AlarmItem> mAlarmList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView hour;
        TextView mins;
        SwitchButton alarmSwitch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            hour = itemView.findViewById(R.id.alarm_time_hour);
            mins = itemView.findViewById(R.id.alarm_time_mins);
            alarmSwitch = itemView.findViewById(R.id.alarm_toggle);
        }
    }

    public AlarmListAdapter(List<AlarmItem> alarmList) {
        mAlarmList = alarmList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlarmItem alarmItem = mAlarmList.get(position);
        holder.hour.setText(alarmItem.getHour());
        holder.mins.setText(alarmItem.getMins());
        holder.alarmSwitch.setChecked(alarmItem.getAlarmSwitch());
        // Each bind attaches a new listener that replaces the previous one, so a recycled switch
        // writes to the item it currently shows.
        holder.alarmSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The item is fetched again by the bound position when the switch is toggled, and
                // its new state is saved with updateAlarmItem.
                AlarmItem alarmItem = mAlarmList.get(position);
                alarmItem.setAlarmSwitch(isChecked);
                GreenDaoUtils.updateAlarmItem(alarmItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero items leaves the list blank; the owning fragment shows its own empty hint.
        return mAlarmList.size();
    }
}
