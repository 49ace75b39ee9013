// Stand-in for the host point-of-sale framework's QueryKey, for this project: a named query and the type of its results.
package dtv.data2.access;

public class QueryKey<T> implements IQueryKey<T> {

    private final String name_;
    private final Class<T> resultType_;

    public QueryKey(String argName, Class<T> argResultType) {
        name_ = argName;
        resultType_ = argResultType;
    }
}
