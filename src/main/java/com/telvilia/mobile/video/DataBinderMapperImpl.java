/*
 * Data binding mapper for the single layout fragment_test_views. getDataBinder translates a
 * resource ID through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, checks the root view's tag
 * and creates FragmentTestViewsBindingImpl. getLayoutId and convertBrIdToString do the reverse tag
 * and BR lookups, and collectDependencies lists the mappers of the other modules.
 */
package com.telvilia.mobile.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvilia.mobile.video.databinding.FragmentTestViewsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs must be above 0, because SparseIntArray.get returns 0 for an unknown key and 0 means
   * no match below.
   */
  private static final int LAYOUT_FRAGMENTTESTVIEWS = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telvilia.mobile.play.R.layout.fragment_test_views, LAYOUT_FRAGMENTTESTVIEWS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view whose layout is known but that carries no tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTTESTVIEWS: {
          // Only this exact tag string matches; any other tag throws instead of returning null.
          if ("layout/fragment_test_views_0".equals(tag)) {
            return new FragmentTestViewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_views is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout whose first view has a tag still returns null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown or null tags map to 0; for example "layout/other_0" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for any ID other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.telvilia.couplayplayer.DataBinderMapperImpl());
    result.add(new com.telvilia.mobile.abtest.DataBinderMapperImpl());
    result.add(new com.telvilia.mobile.video.advertisement.DataBinderMapperImpl());
    result.add(new com.telvilia.mobile.video.commons.DataBinderMapperImpl());
    result.add(new com.telvilia.mobile.video.core.DataBinderMapperImpl());
    result.add(new com.telvilia.playdesignlibrary.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_test_views_0", com.telvilia.mobile.play.R.layout.fragment_test_views);
    }
  }
}
