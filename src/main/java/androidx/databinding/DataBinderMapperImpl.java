package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's layouts, and through its dependencies gardavex's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quaveza.chirpnews.DataBinderMapperImpl());
  }
}
