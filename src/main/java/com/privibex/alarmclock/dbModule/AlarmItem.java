package com.privibex.alarmclock.dbModule;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AlarmItem {
    @Id
    private Long id;

    private String hour;
    private String mins;
    private boolean alarmSwitch;

    @Generated
    public AlarmItem(Long id, String hour, String mins, boolean alarmSwitch) {
        this.id = id;
        this.hour = hour;
        this.mins = mins;
        this.alarmSwitch = alarmSwitch;
    }

    @Generated
    public AlarmItem() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getHour() {
        return this.hour;
    }
    public void setHour(String hour) {
        this.hour = hour;
    }
    public String getMins() {
        return this.mins;
    }
    public void setMins(String mins) {
        this.mins = mins;
    }
    public boolean getAlarmSwitch() {
        return this.alarmSwitch;
    }
    public void setAlarmSwitch(boolean alarmSwitch) {
        this.alarmSwitch = alarmSwitch;
    }
}
