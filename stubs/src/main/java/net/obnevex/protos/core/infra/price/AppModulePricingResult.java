/*
 * Stand-in for the platform's AppModulePricingResult: a replacement written for this module.
 */
package net.obnevex.protos.core.infra.price;

import java.math.BigDecimal;

public class AppModulePricingResult {
    private final BigDecimal price;
    private final AppModulePricingContext context;

    public AppModulePricingResult(BigDecimal price, AppModulePricingContext context) {
        this.price = price;
        this.context = context;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public AppModulePricingContext getContext() {
        return context;
    }
}
