/*
 * Stand-in for the platform's AppModulePricingContext: a replacement written for this module.
 */
package net.obnevex.protos.core.infra.price;

import java.math.BigDecimal;

public class AppModulePricingContext {
    private BigDecimal modulePrice;

    public BigDecimal getModulePrice() {
        return modulePrice;
    }

    public void setModulePrice(BigDecimal modulePrice) {
        this.modulePrice = modulePrice;
    }
}
