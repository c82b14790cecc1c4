/*
 * Declares an empty package-private class with no members.
 */
package com.lanlelia.nvchuang.common;

class CustomWebview$1
{
}
