/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. The lookup happens once, in the static initializer of the nested holder class, which
 * the JVM runs the first time addSuppressedException reads its field. Each later call reuses the
 * Method that was found, and the call does nothing when no matching method exists.
 */
package prilenex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public class SuppressionHelper {
    public void addSuppressedException(Throwable cause, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // A null argument throws here, before any reflection.
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Method addSuppressedMethod = SuppressedMethods.addSuppressedMethod;
        if (addSuppressedMethod != null) {
            // Errors raised inside addSuppressed, such as passing the same throwable as both
            // arguments, arrive wrapped in InvocationTargetException.
            addSuppressedMethod.invoke(cause, exception);
        }
    }

    // Looks up Throwable's addSuppressed and getSuppressed methods by reflection.
    private static final class SuppressedMethods {
        public static final SuppressedMethods INSTANCE = new SuppressedMethods();

        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            // getMethods lists only public methods, inherited ones included, and both loops below
            // scan this same array.
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method addSuppressed = null;
            // The first match stops the loop, so at most one method is kept.
            for (Method it : throwableMethods) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = it.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Only an overload whose parameter types, passed through ArraysKt.singleOrNull,
                    // equal Throwable.class is taken; with no match the field stays null.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        addSuppressed = it;
                        break;
                    }
                }
            }
            addSuppressedMethod = addSuppressed;
            Method getSuppressed = null;
            // Matched by name alone; the first method with that name is kept, or null remains when
            // none is found.
            for (Method it : throwableMethods) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (Intrinsics.areEqual(it.getName(), "getSuppressed")) {
                    getSuppressed = it;
                    break;
                }
            }
            getSuppressedMethod = getSuppressed;
        }
    }
}
