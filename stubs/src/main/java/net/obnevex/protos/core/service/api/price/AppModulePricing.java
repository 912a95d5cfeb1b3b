/*
 * Stand-in for the platform's AppModulePricing: a replacement written for this module.
 */
package net.obnevex.protos.core.service.api.price;

import net.obnevex.protos.core.infra.price.AppModulePricingContext;
import net.obnevex.protos.core.infra.price.AppModulePricingResult;

public interface AppModulePricing {

    AppModulePricingResult calculatePrice(AppModulePricingContext context);
}
