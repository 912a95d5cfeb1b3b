package net.obnevex.protos.admin.db.service.impl.price;

import java.math.BigDecimal;

import net.obnevex.protos.core.infra.decorator.ForModule;
import net.obnevex.protos.core.infra.price.AppModulePricingContext;
import net.obnevex.protos.core.infra.price.AppModulePricingResult;
import net.obnevex.protos.core.service.api.price.AppModulePricing;

import org.springframework.stereotype.Service;

/**
 * Pricing of the AdminDb module: the unit price is the module price for a single unit.
 */
@ForModule("AdminDb")
@Service
public class AdminDbPricing implements AppModulePricing {

    @Override
    public AppModulePricingResult calculatePrice(AppModulePricingContext modulePricing) {
        // The quantity is fixed at one unit, so the unit price equals the module price; a null
        // module price throws here.
        BigDecimal unitPrice = modulePricing.getModulePrice().multiply(BigDecimal.ONE);
        // The result carries the incoming context along with the computed price.
        return new AppModulePricingResult(unitPrice, modulePricing);
    }

}
