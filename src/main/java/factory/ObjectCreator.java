package factory;

/** Builds an object from loosely typed arguments; the companions of the repositories extend it. */
public abstract class ObjectCreator<T> {
    public abstract T create(Object... args);

    /**
     * Returns this same instance; no new creator is made.
     */
    public ObjectCreator<T> getFactory() {
        return this;
    }
}
