/*
 * Groups four separate lists of MWFavorite items with one MWPage. All members are plain get/set
 * pairs with no copying or validation.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWFavorite;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataFavoritePageEntity {
    /**
     * The four lists share the same element type and are told apart only by their field. A single
     * MWPage covers the whole holder, and no list has paging of its own.
     */
    private List<MWFavorite> favouriteCourses;
    private List<MWFavorite> musics;
    private List<MWFavorite> favouriteArticles;
    private List<MWFavorite> courseWorkss;

    private MWPage page;

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    public List<MWFavorite> getFavouriteCourses() {
        return favouriteCourses;
    }

    public void setFavouriteCourses(List<MWFavorite> favouriteCourses) {
        this.favouriteCourses = favouriteCourses;
    }

    public List<MWFavorite> getMusics() {
        return musics;
    }

    public void setMusics(List<MWFavorite> musics) {
        this.musics = musics;
    }

    public List<MWFavorite> getFavouriteArticles() {
        return favouriteArticles;
    }

    public void setFavouriteArticles(List<MWFavorite> favouriteArticles) {
        this.favouriteArticles = favouriteArticles;
    }

    public List<MWFavorite> getCourseWorkss() {
        return courseWorkss;
    }

    public void setCourseWorkss(List<MWFavorite> courseWorkss) {
        this.courseWorkss = courseWorkss;
    }
}
