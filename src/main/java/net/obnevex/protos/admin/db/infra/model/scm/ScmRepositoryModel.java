/*
 * One repository for findScmStats, named by owner and repository on a host, with an access token.
 * withAPI is a plain flag that is false unless set.
 */
package net.obnevex.protos.admin.db.infra.model.scm;

public class ScmRepositoryModel {
    /**
     * Held as plain text; the getter returns it as stored.
     */
    private String accessToken;
    private String owner;
    private String repository;
    private String host;
    private boolean withAPI;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRepository() {
        return repository;
    }

    public void setRepository(String repository) {
        this.repository = repository;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isWithAPI() {
        return withAPI;
    }

    public void setWithAPI(boolean withAPI) {
        this.withAPI = withAPI;
    }
}
