/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.oblatia.pressure.utils;

public class JoinTheQQGroup {
}
