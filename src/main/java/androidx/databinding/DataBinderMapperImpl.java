package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: every module's layouts through one lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gardavex.base.DataBinderMapperImpl());
  }
}
