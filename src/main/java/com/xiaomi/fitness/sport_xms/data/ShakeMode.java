/*
 * Marks int fields, methods, parameters and locals as taking one of the shake levels 1 to 4. It is
 * kept in source only. Companion repeats the same constants, and COMPANION exposes its single
 * instance.
 */
package com.xiaomi.fitness.sport_xms.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@Retention(RetentionPolicy.SOURCE)
public @interface ShakeMode {
    public static final int SHAKE_LEVEL_1 = 1;
    public static final int SHAKE_LEVEL_2 = 2;
    public static final int SHAKE_LEVEL_3 = 3;
    public static final int SHAKE_LEVEL_4 = 4;
    // This points at the one instance created in Companion, whose private constructor stops any
    // others from being made.
    Companion COMPANION = Companion.$$INSTANCE;

    final class Companion {
        public static final int SHAKE_LEVEL_1 = 1;
        public static final int SHAKE_LEVEL_2 = 2;
        public static final int SHAKE_LEVEL_3 = 3;
        public static final int SHAKE_LEVEL_4 = 4;
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
