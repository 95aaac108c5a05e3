// Stand-in for the Android desugar runtime's ThrowableExtension: on the JVM the plain Throwable method does the job.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
