/*
 * Declares a type with no fields or methods, so instances carry no data.
 */
package com.lanlelia.yingchuang.bean;

public class QuestionBean {
}
