// Stands in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates for the app (not produced here): the runtime's mapper, merging the app's.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syvaza.arc8.android.app.DataBinderMapperImpl());
    }
}
