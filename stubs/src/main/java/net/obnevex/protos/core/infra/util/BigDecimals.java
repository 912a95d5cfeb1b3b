/*
 * Stand-in for the platform's BigDecimals helper: a replacement written for this module.
 */
package net.obnevex.protos.core.infra.util;

import java.math.BigDecimal;

public class BigDecimals {

    public static BigDecimal of(int value) {
        return BigDecimal.valueOf(value);
    }
}
