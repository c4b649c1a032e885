/*
 * Holds one shared array of five integer resource identifiers in a fixed order.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] styleableIds = new int[] {
        2130903308,
        2130903371,
        2130903379,
        2130903664,
        2130903938
    };
}
