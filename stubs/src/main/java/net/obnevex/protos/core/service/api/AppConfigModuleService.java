/*
 * Stand-in for the platform's AppConfigModuleService: a marker of a module's config service.
 */
package net.obnevex.protos.core.service.api;

public interface AppConfigModuleService {
}
