package com.lanlelia.nvchuang.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of the collection list: a code and the collected courses in data, read as data.list. */
public class CollectionResponse implements Serializable {
    private String code;
    private List<CourseCollection> data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        Data d = new Data();
        d.list = data;
        return d;
    }

    public static class Data implements Serializable {
        private List<CourseCollection> list;

        public List<CourseCollection> getList() {
            return list;
        }
    }
}
