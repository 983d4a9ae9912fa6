/*
 * A class with no members; the unused-declaration warning on it is suppressed.
 */
package com.pelvelin.compressvideos;

@SuppressWarnings("UnusedDeclaration")
public class DataBindingInfo {
}
