/*
 * Stand-in for Umeng share/login's SnsPlatform (vendor share service, not served here): an entry of
 * the share board. mShowWord is a platform's label, or for an added button the show word it was
 * added with.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}
