/*
 * Stand-in for the nuts API's NBlankable: a replacement written for this module.
 */
package net.obnevex.nuts.util;

public interface NBlankable {

    boolean isBlank();

    static boolean isBlank(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return value.toString().isBlank();
        }
        return value instanceof NBlankable && ((NBlankable) value).isBlank();
    }
}
