/*
 * Holds the list of MWArticle.ArticleType values under one field. The setter stores the given list
 * reference, and the getter returns that same reference.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWArticle;

import java.util.List;

public class DataArticleTypeListEntity {

    private List<MWArticle.ArticleType> articleTypeList;

    public List<MWArticle.ArticleType> getArticleTypeList() {
        return articleTypeList;
    }

    public void setArticleTypeList(List<MWArticle.ArticleType> articleTypeList) {
        this.articleTypeList = articleTypeList;
    }
}
