/*
 * Checks AppUtil's stored state on a bare Application. The login token and user live until
 * setUser(null) logs out, and the offline caches and read marks are kept under their ids. Each
 * test starts from Robolectric's fresh storage, so every getter first returns its empty value.
 */
package com.sj33333.wisdomtown.daliang.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginKeepsTokenAndUserUntilLogout() {
        assertFalse(AppUtil.checkUserLoginState(app));
        // Logged out, the token header is present but empty.
        assertEquals("", AppUtil.getHeaderMap(app).get("token"));

        AppUtil.setUserLoginState(app, "tk-1");
        AppUtil.setUser(app, new Gson().fromJson("{\"nickname\":\"小明\",\"avatar\":\"\"}", UserInfo.class));
        // Dropping the in-memory user makes getUserInfo read the stored copy.
        AppUtil.user = null;
        assertEquals("小明", AppUtil.getUserInfo(app).getNickname());
        assertTrue(AppUtil.checkUserLoginState(app));
        assertEquals("tk-1", AppUtil.accord(app, "token"));
        assertEquals("tk-1", AppUtil.getHeaderMap(app).get("token"));

        // Storing a null user also clears the token: the login state, the user and the header all
        // go back to empty.
        AppUtil.setUser(app, null);
        assertFalse(AppUtil.checkUserLoginState(app));
        assertNull(AppUtil.getUserInfo(app));
        assertNull(AppUtil.user);
        assertEquals("", AppUtil.getHeaderMap(app).get("token"));
    }

    @Test
    public void offlineCachesAndReadMarksAreKeptPerId() {
        assertEquals("", AppUtil.getHomeTabData(app));
        assertEquals("", AppUtil.getBannerData(app, "1"));
        assertEquals("", AppUtil.getNewIdData(app, "1"));
        AppUtil.setHomeTabData(app, "[tabs]");
        AppUtil.setBannerData(app, "1", "{banner1}");
        AppUtil.setNewIdData(app, "1", "[news1]");
        assertEquals("[tabs]", AppUtil.getHomeTabData(app));
        assertEquals("{banner1}", AppUtil.getBannerData(app, "1"));
        assertEquals("[news1]", AppUtil.getNewIdData(app, "1"));
        // Ids are separate keys, so id 2 sees nothing of id 1's data.
        assertEquals("", AppUtil.getBannerData(app, "2"));
        assertEquals("", AppUtil.getNewIdData(app, "2"));

        AppUtil.initUserRead(app);
        assertFalse(AppUtil.isReadNewid("7"));
        AppUtil.setNewsId(app, "7");
        assertTrue(AppUtil.isReadNewid("7"));
        // Loading the marks again keeps 7, so the mark set by setNewsId survives a reload.
        AppUtil.initUserRead(app);
        assertTrue(AppUtil.isReadNewid("7"));
        assertFalse(AppUtil.isReadNewid("8"));
    }
}
