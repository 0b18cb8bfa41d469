/*
 * Declares a class holding one private boolean that no method here exposes.
 */
package com.oblatia.pressure.bean;

public class XxBean {
    private boolean xxShow;
}
