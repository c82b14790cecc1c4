/*
 * Response model with id, price title and description fields; only description has a getter.
 */
package com.lanlelia.nvchuang.responseModel;

public class TobeMemberModel {
    private String id;
    private String title_price;
    private String description;
    public String getDescription(){
        return description;
    }
}
