/*
 * Stand-in for the platform's AppModuleType: a replacement written for this module.
 */
package net.obnevex.protos.core.infra.model;

public enum AppModuleType {
    MAIN
}
