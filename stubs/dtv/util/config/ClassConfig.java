// Stand-in for the host point-of-sale framework's ClassConfig, for this project: names a class, loaded when asked for.
package dtv.util.config;

public class ClassConfig<T> extends AbstractConfigObject {

    private static final long serialVersionUID = 1L;
    private final String className_;

    public ClassConfig(String argClassName) {
        className_ = argClassName.trim();
    }

    /**
     * Loads the named class.
     * @return the class
     * @throws IllegalArgumentException when the class cannot be loaded
     */
    @SuppressWarnings("unchecked")
    public Class<? extends T> getValue() {
        try {
            return (Class<? extends T>) Class.forName(className_, true, Thread.currentThread().getContextClassLoader());
        }
        catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("class [" + className_ + "] not found @@ " + getSourceDescription(), ex);
        }
    }

    @Override
    public String toString() {
        return className_;
    }
}
