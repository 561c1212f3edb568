/*
 * Turns a layout resource id and its inflated root view into the binding for that layout, for this
 * library's four layouts. It also answers the runtime's reverse lookups: tag text to layout id,
 * and binding variable id to name. A static table maps each R.layout id to a small local number,
 * and getDataBinder switches on that number, then checks the root's tag before building the
 * binding.
 */
package com.gardavex.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavex.base.databinding.ActivityBaseTitleBindingImpl;
import com.gardavex.base.databinding.FragmentRecyclerViewBindingImpl;
import com.gardavex.base.databinding.FragmentSmartRefreshBindingImpl;
import com.gardavex.base.databinding.FragmentViewPager2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the bindings of this library's four layouts from their inflated root views.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for an absent key, so 0 can only
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYBASETITLE = 1;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 2;

  private static final int LAYOUT_FRAGMENTSMARTREFRESH = 3;

  private static final int LAYOUT_FRAGMENTVIEWPAGER2 = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavex.base.R.layout.activity_base_title, LAYOUT_ACTIVITYBASETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavex.base.R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavex.base.R.layout.fragment_smart_refresh, LAYOUT_FRAGMENTSMARTREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavex.base.R.layout.fragment_view_pager2, LAYOUT_FRAGMENTVIEWPAGER2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module yields 0 here, so the method falls through to null and the
    // caller can ask other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout id is recognised, a root view without a tag throws rather than returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASETITLE: {
          // Only this exact tag string is accepted; a known layout whose root carries any other
          // tag, such as another layout's, throws IllegalArgumentException.
          if ("layout/activity_base_title_0".equals(tag)) {
            return new ActivityBaseTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if ("layout/fragment_recycler_view_0".equals(tag)) {
            return new FragmentRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTREFRESH: {
          if ("layout/fragment_smart_refresh_0".equals(tag)) {
            return new FragmentSmartRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPAGER2: {
          if ("layout/fragment_view_pager2_0".equals(tag)) {
            return new FragmentViewPager2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_pager2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty root arrays give null; otherwise only the first root's tag is checked for a
    // known layout, and every path through this method ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one absent from the table, maps to 0 rather than throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives the name of binding variable 0 or 1, and null for any other id, since SparseArray.get
    // returns null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The one mapper returned is the androidx base adapters' mapper, so the runtime consults its
    // bindings as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes fill their tables when first touched, so these maps are built only once
   * a name or tag lookup is made.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "baseTitleViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_base_title_0", com.gardavex.base.R.layout.activity_base_title);
      sKeys.put("layout/fragment_recycler_view_0", com.gardavex.base.R.layout.fragment_recycler_view);
      sKeys.put("layout/fragment_smart_refresh_0", com.gardavex.base.R.layout.fragment_smart_refresh);
      sKeys.put("layout/fragment_view_pager2_0", com.gardavex.base.R.layout.fragment_view_pager2);
    }
  }
}
