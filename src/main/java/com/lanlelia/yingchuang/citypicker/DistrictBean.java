/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.lanlelia.yingchuang.citypicker;

public class DistrictBean {
}
