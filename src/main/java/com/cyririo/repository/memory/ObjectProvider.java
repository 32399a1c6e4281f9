package com.cyririo.repository.memory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide memory store holding one object per class, keyed by the object's runtime class;
 * it is the fast layer in front of ObjectPreference and is lost when the process ends.
 */
public class ObjectProvider {
    private static final ObjectProvider INSTANCE = new ObjectProvider();

    private final Map<Class<?>, Object> mObjects = new ConcurrentHashMap<>();

    private ObjectProvider() {
    }

    public static ObjectProvider sharedInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any object held for the same class.
     */
    public void set(Object object) {
        mObjects.put(object.getClass(), object);
    }

    /**
     * Returns null when nothing is held for the class.
     */
    public <T> T get(Class<T> type) {
        return type.cast(mObjects.get(type));
    }

    public void remove(Class<?> type) {
        mObjects.remove(type);
    }
}
