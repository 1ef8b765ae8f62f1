/*
 * Observable bean behind a data-bound header. The right title and the two visibilities notify
 * their BR ids when set, so bound views update. The header title is a plain field, read when the
 * binding evaluates.
 */
package com.sj33333.wisdomtown.daliang.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.sj33333.wisdomtown.daliang.BR;

/**
 * Header of the opinion and mall tabs (fragment_opinion_find). The visibilities are View constants.
 * The title has no BR id, so set it before the bean is bound.
 */
public class HeaderBtn extends BaseObservable {
    private String rightTitle;
    private int back_isVisual;
    private int rightTitle_isVisual;
    private String hearder_Title;

    /**
     * Arguments are in order right title, back visibility, right-title visibility, header title;
     * (t, View.GONE, View.VISIBLE, h) hides the back control and shows the right title.
     */
    public HeaderBtn(String rightTitle, int back_isVisual, int rightTitle_isVisual, String hearder_Title) {
        this.rightTitle = rightTitle;
        this.back_isVisual = back_isVisual;
        this.rightTitle_isVisual = rightTitle_isVisual;
        this.hearder_Title = hearder_Title;
    }

    @Bindable
    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        notifyPropertyChanged(BR.rightTitle);
    }

    @Bindable
    public int getBack_isVisual() {
        return back_isVisual;
    }

    public void setBack_isVisual(int back_isVisual) {
        this.back_isVisual = back_isVisual;
        notifyPropertyChanged(BR.back_isVisual);
    }

    @Bindable
    public int getRightTitle_isVisual() {
        return rightTitle_isVisual;
    }

    public void setRightTitle_isVisual(int rightTitle_isVisual) {
        this.rightTitle_isVisual = rightTitle_isVisual;
        notifyPropertyChanged(BR.rightTitle_isVisual);
    }

    public String getHearder_Title() {
        return hearder_Title;
    }

    public void setHearder_Title(String hearder_Title) {
        // A change here after binding stays unseen until the binding is evaluated again.
        this.hearder_Title = hearder_Title;
    }
}
