/*
 * Holds popup settings for the cash flow: an int on/off flag, a link, a title read from the
 * ad_name key and a package filter read from the pb_package key. Missing keys leave isOpen at 0
 * and the strings null. Nothing here checks the values, so callers compare isOpen against a code
 * themselves.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class CashPopInfo {

    //4.是否开启弹窗
    @SerializedName("is_open")
    private int isOpen;

    //1.当页面被销毁后，如果符合条件则打开
    private String link;

    //2.弹窗标题
    @SerializedName("ad_name")
    private String title;

    //3.过滤包名，当过滤包名不符合时不弹窗
    @SerializedName("pb_package")
    private String banPackage;

    /**
     * Returns the raw text as received. Whether it holds one package name or several is left to
     * the code that reads it.
     */
    public String getBanPackage() {
        return banPackage;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setBanPackage(String banPackage) {
        this.banPackage = banPackage;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
