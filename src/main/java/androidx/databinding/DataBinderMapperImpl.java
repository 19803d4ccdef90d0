package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the data-binding compiler writes it for an
 * app. It merges the app's own mapper, which brings the library's base adapters mapper with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new rs.posta.app.DataBinderMapperImpl());
    }
}
