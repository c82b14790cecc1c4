/*
 * Serializable marker type with no fields or methods of its own.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class Cityinfo implements Serializable {
}
