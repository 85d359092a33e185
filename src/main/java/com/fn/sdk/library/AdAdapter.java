package com.fn.sdk.library;

import java.lang.reflect.Constructor;

/**
 * An ad channel's adapter: init() makes the SDK's ad object, exec() loads it, show() shows it.
 */
public abstract class AdAdapter<T> {

    public AdErrorReporter errorReporter = new AdErrorReporter();

    public abstract T init();

    public abstract T exec();

    public abstract T show();

    /**
     * The public constructor of the named class that takes exactly the given parameter types.
     */
    protected Constructor<?> getInstanceConstructor(String className, Class<?>... parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).getConstructor(parameterTypes);
    }
}
