/*
 * Maps layout tags and binding ids for a library that declares no data-binding layouts of its own.
 * collectDependencies() returns the base adapters mapper as the only dependency. In this class,
 * both getDataBinder overloads return null and getLayoutId returns 0. Only BR id 0 has a name.
 */
package com.telvilia.playdesignlibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray tagRequiredIds;

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int localizedLayoutId) {
        // SparseIntArray.get returns 0 for a missing key, and the table is empty, so as the table
        // stands this check does not throw.
        if(tagRequiredIds.get(localizedLayoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is empty, so every non-null tag also yields 0.
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int localizedLayoutId) {
        // Returns before the views[0] access below, so a null or empty array does not fail.
        if(views == null || views.length == 0) {
            return null;
        }
        if(tagRequiredIds.get(localizedLayoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns "_all" for id 0 and null for every other id.
        String tmpVal = BrIdMap.brIds.get(localId);
        return tmpVal;
    }

    private static class BrIdMap {
        static final SparseArray<String> brIds = new SparseArray<String>(1);
        static {
            brIds.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
    static {
        // Left empty, so no layout id requires a tag.
        tagRequiredIds = new SparseIntArray(0);
    }
}
