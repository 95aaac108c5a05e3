// Stand-in for the shrunk name of kotlin.jvm.internal.Intrinsics that the decompiled code calls:
// each member hands on to the real Intrinsics of kotlin-stdlib.
package b.c.b;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    private d_2() {
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void b(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
