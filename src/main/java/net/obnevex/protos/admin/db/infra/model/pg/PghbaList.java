/*
 * Carries the rules for one instance, keyed by uuid, to updatePghba. The test expects one
 * set-pghba call per rule, in list order.
 */
package net.obnevex.protos.admin.db.infra.model.pg;

import java.util.ArrayList;
import java.util.List;

public class PghbaList {
    private String uuid;
    private String host;
    private List<Pghba> pghbaList = new ArrayList<>();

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

    public List<Pghba> getPghbaList() {
        return pghbaList;
    }

    public void setPghbaList(List<Pghba> pghbaList) {
        this.pghbaList = pghbaList;
    }
}
