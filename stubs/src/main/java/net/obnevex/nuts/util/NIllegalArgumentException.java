/*
 * Stand-in for the nuts API's NIllegalArgumentException: a replacement written for this module.
 */
package net.obnevex.nuts.util;

import net.obnevex.nuts.text.NMsg;

public class NIllegalArgumentException extends IllegalArgumentException {

    public NIllegalArgumentException(NMsg message) {
        super(String.valueOf(message));
    }
}
