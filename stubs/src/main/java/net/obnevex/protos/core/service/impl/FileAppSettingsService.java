/*
 * Platform stand-in: the settings service, which keeps each value as JSON in the file
 * <module>-<key>.json of the current directory.
 */
package net.obnevex.protos.core.service.impl;

import net.obnevex.nuts.elem.NElementReader;
import net.obnevex.nuts.elem.NElementWriter;
import net.obnevex.nuts.io.NPath;
import net.obnevex.protos.core.service.api.AppSettingsService;

import org.springframework.stereotype.Service;

@Service
public class FileAppSettingsService implements AppSettingsService {

    @Override
    public void updateConfigValue(String module, String key, Object value) {
        NElementWriter.ofJson().write(value, file(module, key));
    }

    @Override
    public <T> T findConfigValue(String module, String key, Class<T> type) {
        NPath file = file(module, key);
        return file.isRegularFile() ? NElementReader.ofJson().read(file, type) : null;
    }

    private NPath file(String module, String key) {
        return NPath.of(module + "-" + key + ".json");
    }
}
