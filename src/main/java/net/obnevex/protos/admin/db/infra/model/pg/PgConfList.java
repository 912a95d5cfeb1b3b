/*
 * Carries parameter settings for one instance, keyed by uuid, to updatePgconf. The test expects
 * each entry to reach pgcli as --set=param=value, e.g. --set=work_mem=4MB.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

import java.util.ArrayList;
import java.util.List;

public class PgConfList {
    private String uuid;
    private String host;
    private List<Pgconf> pgconfList = new ArrayList<>();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<Pgconf> getPgconfList() {
        return pgconfList;
    }

    public void setPgconfList(List<Pgconf> pgconfList) {
        this.pgconfList = pgconfList;
    }
}
