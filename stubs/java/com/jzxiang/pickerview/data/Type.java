// Stand-in for jzxiang TimePickerDialog (not served): which fields the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL
}
