package unnamed;

/**
 * A named, typed property of objects of type T.
 *
 * @param <T> the type that the property is declared on
 * @param <V> the property type
 */
public abstract class Property<T, V> {

    public final String name;
    public final Class<V> type;

    public Property(Class<V> type, String name) {
        this.name = name;
        this.type = type;
    }

    /**
     * Gets the type of the property.
     *
     * @return the property type
     */
    public Class<V> getType() {
        return type;
    }

    /**
     * Gets the name of the property.
     *
     * @return the property name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of this property on the specified bean.
     *
     * @param bean the bean to query
     * @return the value of this property on the bean
     */
    public abstract V getValue(T bean);

    /**
     * Sets the value of this property on the specified bean.
     *
     * @param bean  the bean to update
     * @param value the value to set
     * @throws UnsupportedOperationException  if the property is read-only
     */
    public void setValue(T bean, V value) {
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }

}
