package ads.platform.adapter;

import java.lang.reflect.Field;

/**
 * Reads a field of an ad network's object by reflection (private or inherited ones too); gives
 * null when the object or the field is not there, so that reads can be chained.
 */
public class FieldAccessor {
    private final Object target;

    private FieldAccessor(Object target) {
        this.target = target;
    }

    public static FieldAccessor of(Object target) {
        return new FieldAccessor(target);
    }

    public Object get(String name) {
        if (target == null) {
            return null;
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
