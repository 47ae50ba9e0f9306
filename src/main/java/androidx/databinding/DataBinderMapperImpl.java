package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil loads: the app module's mapper and the floating-clock module's, whose
 * dependencies bring in every other module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torvato.module_home.DataBinderMapperImpl());
        addMapper(new com.example.module_hzd_suspend_window.DataBinderMapperImpl());
    }
}
