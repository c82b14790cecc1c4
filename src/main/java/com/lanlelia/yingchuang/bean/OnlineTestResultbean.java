/*
 * Wraps one test result: a list of mistaken entries kept as strings and an int grade.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class OnlineTestResultbean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<String> mistaken;
        /**
         * grade starts at 0, so a result whose grade was never set reads the same as a real zero.
         */
        private int grade;

        public List<String> getMistaken() {
            return mistaken;
        }

        public void setMistaken(List<String> mistaken) {
            this.mistaken = mistaken;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }
}
