/*
 * Gson target holding one image URL; Gson fills the field directly.
 */
package com.melteto.ipuzzle.bean;

/**
 * 图片文件
 */
public class ImageFile {

    private String url;

    public String getUrl() {
        return url;
    }
}
