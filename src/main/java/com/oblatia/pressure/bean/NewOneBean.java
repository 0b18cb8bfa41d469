/*
 * Declares an empty class with no fields or methods.
 */
package com.oblatia.pressure.bean;

public class NewOneBean {
}
