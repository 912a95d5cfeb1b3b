/*
 * A configuration object with no fields; the config service stores and returns an instance of it
 * as a whole.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

public class AppAdminDbConfigModel {
}
