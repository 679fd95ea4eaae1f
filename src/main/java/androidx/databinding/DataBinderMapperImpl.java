package androidx.databinding;

/** DataBindingUtil instantiates this class by name; the databinding compiler emits it into the app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bellalor.reward.DataBinderMapperImpl());
    }
}
