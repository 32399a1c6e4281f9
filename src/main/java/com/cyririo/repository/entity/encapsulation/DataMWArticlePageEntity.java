/*
 * Bundles a list of MWArticle items with the MWPage that describes their paging. It has only plain
 * get/set pairs.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWArticle;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataMWArticlePageEntity {
    private List<MWArticle> articleList;
    private MWPage page;

    public List<MWArticle> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<MWArticle> articleList) {
        this.articleList = articleList;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }
}
