package com.ibm.stringutils;

/**
 * <p>
 * Marker for objects known not to hold user provided input. The StringEscapeUtils.escapeXxx overloads return such
 * objects unchanged.
 * </p>
 */
public interface XssDontEscape {
}
