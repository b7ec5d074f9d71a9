/*
 * Runs the app's tests under Robolectric and changes only which packages the sandbox class loader
 * takes over.
 */
package com.brarevik.yimi.doctor;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric runner that leaves the stand-in server (stubs/server) outside the Android sandbox. */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Packages that are not acquired load from the ordinary class loader, so the server code
        // and its Gson parsing run as plain JVM classes shared with the test code, not as
        // sandboxed copies.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
