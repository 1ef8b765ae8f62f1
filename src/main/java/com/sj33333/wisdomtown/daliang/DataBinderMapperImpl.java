/*
 * Maps data-binding layouts to their binding classes in both directions and resolves binding
 * variable ids to names. getDataBinder turns an R.layout id into a local code from 1 to 20 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string that
 * layout's root must carry and builds the matching BindingImpl. getLayoutId goes the other way,
 * from that tag string back to the R.layout id, and convertBrIdToString reads names from a fixed
 * table. The local-code map, the switch and InnerLayoutIdLookup cover the same twenty layouts, so
 * adding or removing a layout means editing all three.
 */
package com.sj33333.wisdomtown.daliang;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sj33333.wisdomtown.daliang.databinding.FragmentOpinionFindBindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.HeaderBeanBindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomeBannerBindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomeTabBindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow0BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow1BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow20BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow21BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow22BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow2JpgBindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow3BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow4BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow5BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow6BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow6ItemBindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemFragmentHomecontentShow8BindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemMynewBindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemNewsBindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemSettingBindingImpl;
import com.sj33333.wisdomtown.daliang.databinding.ItemUcenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * collectDependencies names the base adapters mapper as a dependency. Every lookup in this class
 * answers null or 0 for layouts and ids it does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats a code of 0 as an unknown layout. The values only need to be distinct and
   * to match the switch cases.
   */
  private static final int LAYOUT_FRAGMENTOPINIONFIND = 1;

  private static final int LAYOUT_HEADERBEAN = 2;

  private static final int LAYOUT_ITEMFRAGMENTHOMEBANNER = 3;

  private static final int LAYOUT_ITEMFRAGMENTHOMETAB = 4;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW0 = 5;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW1 = 6;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW20 = 7;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW21 = 8;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW22 = 9;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW2JPG = 10;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW3 = 11;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW4 = 12;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW5 = 13;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW6 = 14;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW6ITEM = 15;

  private static final int LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW8 = 16;

  private static final int LAYOUT_ITEMMYNEW = 17;

  private static final int LAYOUT_ITEMNEWS = 18;

  private static final int LAYOUT_ITEMSETTING = 19;

  private static final int LAYOUT_ITEMUCENTER = 20;

  /**
   * Keyed by R.layout id and valued by the local codes above. The capacity of 20 is only the
   * initial size, so further entries still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put pairs one layout with its code. A layout missing here never reaches the switch,
    // even if it has a case there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opinion_find, LAYOUT_FRAGMENTOPINIONFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_bean, LAYOUT_HEADERBEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_home_banner, LAYOUT_ITEMFRAGMENTHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_home_tab, LAYOUT_ITEMFRAGMENTHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show0, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show1, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show20, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show21, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show22, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show2_jpg, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW2JPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show3, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show4, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show5, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show6, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show6_item, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW6ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_homecontent_show8, LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mynew, LAYOUT_ITEMMYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news, LAYOUT_ITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ucenter, LAYOUT_ITEMUCENTER);
  }

  /**
   * Single-root form: layoutId must be an R.layout id, and view must be the root inflated from it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids give 0 here and fall straight through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of other layouts are never
      // required to carry one.
      final Object tag = view.getTag();
      // For a known layout, a missing tag is treated as an error rather than a miss: it throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name written as layout/<name>_0. For
      // example, R.layout.item_news maps to 18. The LAYOUT_ITEMNEWS case then requires the tag
      // layout/item_news_0 and builds ItemNewsBindingImpl, while any other tag throws an
      // IllegalArgumentException naming the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTOPINIONFIND: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw.
          if("layout/fragment_opinion_find_0".equals(tag)) {
            return new FragmentOpinionFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opinion_find is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERBEAN: {
          if("layout/header_bean_0".equals(tag)) {
            return new HeaderBeanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_bean is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMEBANNER: {
          if("layout/item_fragment_home_banner_0".equals(tag)) {
            return new ItemFragmentHomeBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_home_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMETAB: {
          if("layout/item_fragment_home_tab_0".equals(tag)) {
            return new ItemFragmentHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW0: {
          if("layout/item_fragment_homecontent_show0_0".equals(tag)) {
            return new ItemFragmentHomecontentShow0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show0 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW1: {
          if("layout/item_fragment_homecontent_show1_0".equals(tag)) {
            return new ItemFragmentHomecontentShow1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW20: {
          if("layout/item_fragment_homecontent_show20_0".equals(tag)) {
            return new ItemFragmentHomecontentShow20BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show20 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW21: {
          if("layout/item_fragment_homecontent_show21_0".equals(tag)) {
            return new ItemFragmentHomecontentShow21BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show21 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW22: {
          if("layout/item_fragment_homecontent_show22_0".equals(tag)) {
            return new ItemFragmentHomecontentShow22BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show22 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW2JPG: {
          if("layout/item_fragment_homecontent_show2_jpg_0".equals(tag)) {
            return new ItemFragmentHomecontentShow2JpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show2_jpg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW3: {
          if("layout/item_fragment_homecontent_show3_0".equals(tag)) {
            return new ItemFragmentHomecontentShow3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW4: {
          if("layout/item_fragment_homecontent_show4_0".equals(tag)) {
            return new ItemFragmentHomecontentShow4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW5: {
          if("layout/item_fragment_homecontent_show5_0".equals(tag)) {
            return new ItemFragmentHomecontentShow5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW6: {
          if("layout/item_fragment_homecontent_show6_0".equals(tag)) {
            return new ItemFragmentHomecontentShow6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show6 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW6ITEM: {
          if("layout/item_fragment_homecontent_show6_item_0".equals(tag)) {
            return new ItemFragmentHomecontentShow6ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show6_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAGMENTHOMECONTENTSHOW8: {
          if("layout/item_fragment_homecontent_show8_0".equals(tag)) {
            return new ItemFragmentHomecontentShow8BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_homecontent_show8 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYNEW: {
          if("layout/item_mynew_0".equals(tag)) {
            return new ItemMynewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mynew is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWS: {
          if("layout/item_news_0".equals(tag)) {
            return new ItemNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTING: {
          if("layout/item_setting_0".equals(tag)) {
            return new ItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUCENTER: {
          if("layout/item_ucenter_0".equals(tag)) {
            return new ItemUcenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ucenter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP, since each of the
    // twenty cases either returns or throws.
    return null;
  }

  /**
   * Multi-root form. Here it only checks the tag of the first view for a known layout and then
   * returns null in every case, so no layout in this table gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns here, before views[0] is read, because that read would
    // otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the other views are never read.
      final Object tag = views[0].getTag();
      // As in the single-view form, a known layout whose first view has no tag throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: for example, layout/item_news_0 gives
   * R.layout.item_news. A null tag, or a tag not in the table, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a miss yields 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id from InnerBrLookup. SparseArray.get gives null for
   * ids outside 0 to 14, so callers receive null rather than an exception. For example, 12 gives
   * tab and 15 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the base adapters mapper so that layouts and variable ids not covered here can be looked
   * up there. A new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names indexed by variable id, from 0 to 14 with no gaps. The strings are returned exactly as
   * stored, spelling included. The initial capacity of 16 does not limit the count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 is _all, the id data binding uses to mean every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "read");
      sKeys.put(2, "data");
      sKeys.put(3, "back_isVisual");
      sKeys.put(4, "selectionUrl");
      sKeys.put(5, "paramVal");
      sKeys.put(6, "postion");
      sKeys.put(7, "notnew");
      sKeys.put(8, "content");
      sKeys.put(9, "isDisplay");
      sKeys.put(10, "headerdata");
      sKeys.put(11, "rightTitle_isVisual");
      sKeys.put(12, "tab");
      sKeys.put(13, "rightTitle");
      sKeys.put(14, "user");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of the switch in getDataBinder. The keys
   * must stay identical to the tags those cases compare, or getLayoutId and getDataBinder will
   * disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap lookup uses string equality, so case and every character must match exactly.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // The _0 suffix matches the tags checked in getDataBinder. A tag with any other suffix is
      // not found and yields 0.
      sKeys.put("layout/fragment_opinion_find_0", R.layout.fragment_opinion_find);
      sKeys.put("layout/header_bean_0", R.layout.header_bean);
      sKeys.put("layout/item_fragment_home_banner_0", R.layout.item_fragment_home_banner);
      sKeys.put("layout/item_fragment_home_tab_0", R.layout.item_fragment_home_tab);
      sKeys.put("layout/item_fragment_homecontent_show0_0", R.layout.item_fragment_homecontent_show0);
      sKeys.put("layout/item_fragment_homecontent_show1_0", R.layout.item_fragment_homecontent_show1);
      sKeys.put("layout/item_fragment_homecontent_show20_0", R.layout.item_fragment_homecontent_show20);
      sKeys.put("layout/item_fragment_homecontent_show21_0", R.layout.item_fragment_homecontent_show21);
      sKeys.put("layout/item_fragment_homecontent_show22_0", R.layout.item_fragment_homecontent_show22);
      sKeys.put("layout/item_fragment_homecontent_show2_jpg_0", R.layout.item_fragment_homecontent_show2_jpg);
      sKeys.put("layout/item_fragment_homecontent_show3_0", R.layout.item_fragment_homecontent_show3);
      sKeys.put("layout/item_fragment_homecontent_show4_0", R.layout.item_fragment_homecontent_show4);
      sKeys.put("layout/item_fragment_homecontent_show5_0", R.layout.item_fragment_homecontent_show5);
      sKeys.put("layout/item_fragment_homecontent_show6_0", R.layout.item_fragment_homecontent_show6);
      sKeys.put("layout/item_fragment_homecontent_show6_item_0", R.layout.item_fragment_homecontent_show6_item);
      sKeys.put("layout/item_fragment_homecontent_show8_0", R.layout.item_fragment_homecontent_show8);
      sKeys.put("layout/item_mynew_0", R.layout.item_mynew);
      sKeys.put("layout/item_news_0", R.layout.item_news);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
      sKeys.put("layout/item_ucenter_0", R.layout.item_ucenter);
    }
  }
}
