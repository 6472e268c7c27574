package androidx.databinding;

/** The mapper DataBindingUtil loads: the app's layouts (and through them the base adapters). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.priratix.DataBinderMapperImpl());
    }
}
