package com.sj33333.wisdomtown.daliang.bean;

import java.util.List;

/**
 * Data of the page's navCtlHandler: the header title and its buttons.
 */
public class TitleInfo {
    private String title;
    private List<ButtonBean> button;

    public String getTitle() {
        return title;
    }

    public List<ButtonBean> getButton() {
        return button;
    }

    /**
     * A header button; it goes back to the page as JSON when tapped.
     */
    public static class ButtonBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
