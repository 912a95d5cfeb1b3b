/*
 * Stand-in for the platform's AppSettingsService: a replacement written for this module.
 */
package net.obnevex.protos.core.service.api;

public interface AppSettingsService {

    void updateConfigValue(String module, String key, Object value);

    <T> T findConfigValue(String module, String key, Class<T> type);
}
