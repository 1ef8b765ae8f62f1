package android.databinding;

/**
 * The glue the data binding compiler generates in the app: DataBindingUtil instantiates it, and it
 * merges the app's own mapper (and, through its collectDependencies, the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sj33333.wisdomtown.daliang.DataBinderMapperImpl());
    }
}
