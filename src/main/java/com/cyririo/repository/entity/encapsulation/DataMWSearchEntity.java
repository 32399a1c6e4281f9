/*
 * Collects search results of three kinds, MWArticle and MWCourse lists plus one MWFood. It also
 * keeps the content string, declared further down.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWArticle;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWFood;

import java.util.List;

public class DataMWSearchEntity {

    /**
     * These fields have package access, so code in this package can set them directly and bypass
     * the setters.
     */
    List<MWArticle> articleList;
    List<MWCourse> courseList;

    MWFood ingredients;

    public List<MWArticle> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<MWArticle> articleList) {
        this.articleList = articleList;
    }

    public List<MWCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<MWCourse> courseList) {
        this.courseList = courseList;
    }

    public MWFood getIngredients() {
        return ingredients;
    }

    public void setIngredients(MWFood ingredients) {
        this.ingredients = ingredients;
    }


    /**
     * Declared after the other accessors but part of the same object. It is null until setContent
     * is called.
     */
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
