// Stand-in for the root mapper the data-binding compiler generates into androidx.databinding:
// DataBindingUtil builds it by this name. It merges the app module's mapper, which chains to the
// mappers of the other modules.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telvilia.mobile.video.DataBinderMapperImpl());
  }
}
