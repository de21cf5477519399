// The root mapper the data-binding compiler generates into the app under androidx.databinding:
// DataBindingUtil builds it by this name (the runtime refers to it but doesn't ship it). It merges
// the app module's mapper, which chains to the mappers of the other modules.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telvilia.mobile.video.DataBinderMapperImpl());
  }
}
