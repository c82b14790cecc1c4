package com.lanlelia.nvchuang.responseModel;

import java.io.Serializable;

public class YunClassesModel implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
