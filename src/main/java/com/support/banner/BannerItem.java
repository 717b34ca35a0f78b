/*
 * Plain data holder, filled in by callers and read by BannerAdapter when it builds a page.
 */
package com.support.banner;

/**
 * One banner of the home screen's pager: its image, the app's name and its store package, or
 * "AllourApp" for the publisher's page.
 */
public class BannerItem {
    public int resId;
    public String appName;
    public String packageName;
}
