package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: it merges the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jallenia.walke.DataBinderMapperImpl());
    }
}
