/*
 * Checks two things about data binding inside a plain Robolectric Activity. First, each listed
 * layout inflates to a binding whose class is the layout name in upper camel case plus
 * BindingImpl. Second, a UCenterRyAdapter row shows its bean's paramVal and follows later changes
 * to it.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.adapter.UCenterRyAdapter;
import com.sj33333.wisdomtown.daliang.bean.UserShow;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hand-written binding pairs: found through the mapper, and following their beans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {

    @Test
    public void eachHandWrittenLayoutBindsToItsClass() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The shared prefix keeps the numbered variants short; for example show + "6_item" is
        // item_fragment_homecontent_show6_item.
        String show = "item_fragment_homecontent_show";
        String[] layouts = {"item_news", "item_mynew", "item_setting", "item_ucenter", show + "2_jpg", show + "20", show + "3",
                show + "4", show + "5", show + "21", show + "6", show + "6_item", show + "8", show + "22"};
        for (String layout : layouts) {
            // getIdentifier returns 0 for a name with no layout.
            int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
            StringBuilder name = new StringBuilder();
            // Upper-camel-cases each underscore part: item_news gives ItemNews, and show + "2_jpg"
            // ends in Show2Jpg. An empty part from a double underscore would throw at charAt(0).
            for (String word : layout.split("_")) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            // The root is inflated with no parent and bound, so the binding class found for that
            // layout decides the simple name checked below.
            Object binding = DataBindingUtil.bind(LayoutInflater.from(activity).inflate(id, null));
            assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
        }
    }

    @Test
    public void aNewParamValShowsInItsRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UserShow.UserShowBean nickname = new UserShow.UserShowBean();
        nickname.setParamVal("小明");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new UCenterRyAdapter(activity, Collections.singletonList(nickname)));
        activity.setContentView(list);
        // Idling the main looper lets RecyclerView lay out the first row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // Child 1 of the row is the TextView expected to show paramVal.
        assertEquals("小明", ((TextView) row.getChildAt(1)).getText().toString());

        // Only the bean changes, not the adapter, so the new text after idling shows the row
        // observes its bean.
        nickname.setParamVal("小红");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小红", ((TextView) row.getChildAt(1)).getText().toString());
    }
}
