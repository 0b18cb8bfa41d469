/*
 * Holds one int, named as an image resource, with a getter and setter.
 */
package com.oblatia.pressure.bean;

public class DataBean {

    int imageRes;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
