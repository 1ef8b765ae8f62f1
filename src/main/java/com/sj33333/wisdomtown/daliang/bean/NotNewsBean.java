/*
 * Holds one notice's id, title and creation time from the reply, plus an observable read flag.
 * Only read has a setter. It notifies BR.read, so list rows bound to isRead restyle when the
 * notice is marked read.
 */
package com.sj33333.wisdomtown.daliang.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.sj33333.wisdomtown.daliang.BR;

/**
 * One notice (api/news?type=notnews). read is set by the app from the read marks.
 */
public class NotNewsBean extends BaseObservable {
    private String id;
    private String title;
    private String create_time;
    /**
     * Defaults to false after parsing.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    @Bindable
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
        notifyPropertyChanged(BR.read);
    }
}
