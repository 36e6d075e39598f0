package com.obdedex.lib.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldUtils {

    /**
     * <p>
     * Gets a List of all declared {@link Field}s of the given {@link Class} and of its
     * super classes, stopping before the given upper bound.
     * </p>
     *
     * @param cls   the {@link Class} to query
     * @param suCls the superclass upper bound (its fields are not included)
     * @return a List of the Fields about given {@link Class}
     */
    public static List<Field> collectFields(Class<?> cls, Class<?> suCls) {
        List<Field> fieldList = new ArrayList<Field>();
        // Subclass fields come first, then each ancestor's in turn; suCls and anything above it
        // are left out, and cls equal to suCls gives an empty list. An upper bound that is no
        // ancestor gives the fields of every class up to Object.
        if (cls != null && !cls.equals(suCls)) {
            for (Field field : cls.getDeclaredFields()) {
                fieldList.add(field);
            }
            fieldList.addAll(collectFields(cls.getSuperclass(), suCls));
        }
        return fieldList;
    }
}
