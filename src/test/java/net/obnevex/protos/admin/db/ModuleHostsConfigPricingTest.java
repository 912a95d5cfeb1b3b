/*
 * Tests host bookkeeping, the stored module configuration and module pricing, using the module
 * from ModuleTestBase. hosts.json and AdminDb-config.json in the working directory are deleted
 * once before these tests, so hosts or a config left from an earlier run cannot change the counts
 * and nulls checked below.
 */
package net.obnevex.protos.admin.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.obnevex.protos.admin.db.infra.model.pg.AppAdminDbConfigModel;
import net.obnevex.protos.admin.db.infra.model.pg.PgHost;
import net.obnevex.protos.admin.db.service.impl.buisiness.AppAdminDbConfigModuleService;
import net.obnevex.protos.core.infra.price.AppModulePricingContext;
import net.obnevex.protos.core.infra.price.AppModulePricingResult;
import net.obnevex.protos.core.service.api.price.AppModulePricing;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModuleHostsConfigPricingTest extends ModuleTestBase {

    @BeforeAll
    static void removeFiles() throws Exception {
        Files.deleteIfExists(Path.of("hosts.json"));
        Files.deleteIfExists(Path.of("AdminDb-config.json"));
    }

    @Test
    void hostsAreAddedOnceListedRewrittenAndRemovedByUuid() {
        module.addPgHost(host("db1"));
        module.addPgHost(host("db2"));
        // Adding db1 a second time must not add a second entry, since hosts are equal by name.
        module.addPgHost(host("db1"));
        List<PgHost> hosts = module.findPgHosts();
        // This compares equal to hosts with no UUIDs because PgHost equality ignores hostUUID, and
        // the order must be the order in which they were added.
        assertEquals(List.of(host("db1"), host("db2")), hosts);
        assertNotNull(hosts.get(0).getHostUUID());

        // An unknown uuid is expected to be ignored rather than throw.
        module.removePgHost("no-such-uuid");
        assertEquals(2, module.findPgHosts().size());
        module.removePgHost(hosts.get(0).getHostUUID());
        assertEquals(List.of(host("db2")), module.findPgHosts());

        PgHost db3 = host("db3");
        db3.setHostUUID("u3");
        // updatePgHosts replaces the whole list: db2 is gone, and db3 keeps the uuid u3 it was
        // given.
        module.updatePgHosts(List.of(db3));
        assertEquals("u3", module.findPgHosts().get(0).getHostUUID());
        assertEquals(1, module.findPgHosts().size());
    }

    @Test
    void moduleConfigIsNullUntilUpdated() {
        AppAdminDbConfigModuleService config = context.getBean(AppAdminDbConfigModuleService.class);
        // This holds only if nothing stored a config earlier, which is why AdminDb-config.json is
        // deleted first.
        assertNull(config.findModuleConfig());
        config.updateModuleConfig(new AppAdminDbConfigModel());
        assertInstanceOf(AppAdminDbConfigModel.class, config.findModuleConfig());
    }

    @Test
    void priceIsTheModulePriceAndCarriesTheContext() {
        AppModulePricing pricing = context.getBean(AppModulePricing.class);
        AppModulePricingContext pricingContext = new AppModulePricingContext();
        pricingContext.setModulePrice(new BigDecimal("12.5"));
        AppModulePricingResult result = pricing.calculatePrice(pricingContext);
        // The price passes through unchanged, 12.5 in and 12.5 out, and the result keeps the very
        // same context object.
        assertEquals(new BigDecimal("12.5"), result.getPrice());
        assertSame(pricingContext, result.getContext());

        // A context with no module price is expected to fail with NullPointerException rather than
        // give zero.
        assertThrows(NullPointerException.class, () -> pricing.calculatePrice(new AppModulePricingContext()));
    }
}
