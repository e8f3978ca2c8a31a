package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, which data binding's build step normally writes. It hands
 * each lookup to the app's com.solvatra.chilis.DataBinderMapperImpl and, through that mapper's
 * dependencies, to the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solvatra.chilis.DataBinderMapperImpl());
  }
}
