/*
 * Declares an empty public class with no fields or methods.
 */
package com.AlveTec.Hamburge.Huawei;

public class AdIds {
}
