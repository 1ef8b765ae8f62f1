/*
 * Groups the row type of the user centre. Each row pairs a label with the name of a profile field
 * and that field's current value. Only paramVal is observable, so the shown value refreshes when
 * setParamVal is called, while changing name or paramName notifies no view.
 */
package com.sj33333.wisdomtown.daliang.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.sj33333.wisdomtown.daliang.BR;

/**
 * Rows of the user centre.
 */
public class UserShow {

    /**
     * One row: the label, the profile field it edits and its value.
     */
    public static class UserShowBean extends BaseObservable {
        private String name;
        private String paramName;
        private String paramVal;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        @Bindable
        public String getParamVal() {
            return paramVal;
        }

        public void setParamVal(String paramVal) {
            this.paramVal = paramVal;
            // Use this setter rather than writing the field so that the bound value text updates.
            notifyPropertyChanged(BR.paramVal);
        }
    }
}
