/*
 * Holds one home-feed item as read from the server reply, plus a read flag that the app sets and
 * bound views observe. getItemType checks show_mode against the adapter's SHOWMODE list, so the
 * adapter picks a layout for each item, and an unknown mode gets the fallback type instead of a
 * missing layout. setRead is the only setter and the only notifier, so bound views update when an
 * item is marked read, but not when any other field changes.
 */
package com.sj33333.wisdomtown.daliang.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sj33333.wisdomtown.daliang.BR;
import com.sj33333.wisdomtown.daliang.adapter.HomeContentMultiAdapter;

/**
 * Home feed (api/NewsTmp).
 */
public class HomeContentBean {

    /**
     * One feed item. cover, image_title and description may hold comma lists, per show_mode. read
     * is set by the app from the read marks, not sent by the server.
     */
    public static class HomeContentData extends BaseObservable implements MultiItemEntity {
        /**
         * Raw mode from the server. It becomes the item type only when it appears in SHOWMODE.
         */
        private int show_mode;
        private String cover;
        private String image_title;
        private String title;
        private int label_id;
        private String description;
        private String id;
        private String link;
        private String foreign_id;
        private String likes;
        private String is_show_like;
        private String count_click;
        private String create_time;
        /**
         * Not in the reply, so it stays false after parsing until setRead runs.
         */
        private boolean read;

        /**
         * show_mode when the adapter has a layout for it, else the fallback type that shows it as
         * mode 0.
         */
        @Override
        public int getItemType() {
            // Linear scan of SHOWMODE. For example, show_mode 20 returns type 20 if 20 is listed,
            // while an unlisted 99 drops through to the fallback.
            for (int mode : HomeContentMultiAdapter.SHOWMODE) {
                if (mode == show_mode) {
                    return show_mode;
                }
            }
            return HomeContentMultiAdapter.EXPLOSION_PROOF;
        }

        public int getShow_mode() {
            return show_mode;
        }

        public String getCover() {
            return cover;
        }

        public String getImage_title() {
            return image_title;
        }

        public String getTitle() {
            return title;
        }

        public int getLabel_id() {
            return label_id;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getForeign_id() {
            return foreign_id;
        }

        public String getLikes() {
            return likes;
        }

        public String getIs_show_like() {
            return is_show_like;
        }

        public String getCount_click() {
            return count_click;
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
            // Notifying BR.read makes views bound to isRead restyle at once.
            notifyPropertyChanged(BR.read);
        }
    }
}
