package net.obnevex.protos.admin.db.service.impl.buisiness;

import net.obnevex.protos.admin.db.infra.model.pg.AppAdminDbConfigModel;
import net.obnevex.protos.core.infra.decorator.AppService;
import net.obnevex.protos.core.infra.decorator.Generated;
import net.obnevex.protos.core.service.api.AppConfigModuleService;
import net.obnevex.protos.core.service.api.AppSettingsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Generated
@Service
@AppService(module = "AdminDb")
public class AppAdminDbConfigModuleService
        implements AppConfigModuleService {
    @Autowired
    private AppSettingsService settings;

    public AppAdminDbConfigModel updateModuleConfig(AppAdminDbConfigModel value) {
        settings.updateConfigValue("AdminDb", "config", value);
        return value;
    }

    public AppAdminDbConfigModel findModuleConfig() {
        return settings.findConfigValue("AdminDb", "config", AppAdminDbConfigModel.class);
    }
}
