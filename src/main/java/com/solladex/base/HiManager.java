/*
 * Lazily creates and caches one instance per requested class, so every caller in the process
 * shares that object.
 */
package com.solladex.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance of each class, made on first use with its no-argument constructor.
 */
public final class HiManager {

    private static final Map<Class<?>, Object> BEANS = new HashMap<>();

    private HiManager() {
    }

    public static synchronized <T> T getBean(Class<T> type) {
        Object bean = BEANS.get(type);
        // The method is synchronized, so two threads cannot create two instances. A class without
        // an accessible no-argument constructor throws IllegalStateException.
        if (bean == null) {
            try {
                bean = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            BEANS.put(type, bean);
        }
        return type.cast(bean);
    }
}
