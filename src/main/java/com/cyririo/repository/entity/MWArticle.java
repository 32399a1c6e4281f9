/*
 * Carries one article for lists and detail pages, and nests ArticleType for the category tabs.
 */
package com.cyririo.repository.entity;

/**
 * An article: title, picture, description, its HTML page and counters.
 */
public class MWArticle {
    private int id;
    private String title;
    private String picture;
    private String description;
    private String articleHtml;
    private String typeName;
    /**
     * clickTimes and favCount are plain ints that stay 0 when not set, and no method here changes
     * them.
     */
    private int clickTimes;
    private int favCount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getDescription() {
        return description;
    }

    public String getArticleHtml() {
        return articleHtml;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public int getFavCount() {
        return favCount;
    }

    /**
     * An article category (one tab of the article screen).
     */
    public static class ArticleType {
        /**
         * A tab's id and label; the article itself refers to its category only through typeName,
         * which holds a name rather than this id.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
