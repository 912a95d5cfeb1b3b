/*
 * The query for findScmStats: a chart type, an authors string and from/to bounds, all as text,
 * plus the repositories to read, a list of synonyms and the users to exclude. The three lists
 * start empty and their getters return the lists held, so callers may add to them directly; the
 * setters replace the list objects.
 */
package net.obnevex.protos.admin.db.infra.model.scm;

import java.util.ArrayList;
import java.util.List;

public class ScmlogModel {
    private String chartType;
    /**
     * A single string, unlike the list fields below.
     */
    private String authors;
    /**
     * from and to are kept as text, and nothing here checks their format.
     */
    private String from;
    private String to;
    private List<ScmRepositoryModel> repositories = new ArrayList<>();
    private List<String> synonyms = new ArrayList<>();
    private List<String> excludedUser = new ArrayList<>();

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<ScmRepositoryModel> getRepositories() {
        return repositories;
    }

    public void setRepositories(List<ScmRepositoryModel> repositories) {
        this.repositories = repositories;
    }

    public List<String> getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(List<String> synonyms) {
        this.synonyms = synonyms;
    }

    public List<String> getExcludedUser() {
        return excludedUser;
    }

    public void setExcludedUser(List<String> excludedUser) {
        this.excludedUser = excludedUser;
    }
}
