/*
 * Loads the named class by reflection and calls its no-argument constructor; a missing class or
 * constructor, or any failure in making the object, becomes IllegalArgumentException with the
 * cause kept.
 */
package app.toolkit.classes.spec;

import com.anchorfree.toolkit.clz.ClassSpec;

/**
 * Makes the object a class spec names, with the class's no-argument constructor.
 */
public class SpecResolver {
    public static Object resolve(ClassSpec spec) {
        try {
            return Class.forName(spec.className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make " + spec.className, e);
        }
    }
}
