/*
 * Pairs a letter with a position, both stored as unparsed strings and exposed through getters
 * only.
 */
package com.lanlelia.nvchuang.model;

import java.io.Serializable;

public class LetterPosModel implements Serializable {
    private String letter;
    private String position;

    public String getLetter() {
        return letter;
    }

    public String getPosition() {
        return position;
    }
}
