/*
 * Holds a test: a num string and a list of questions, each with its id, its text and its answer
 * options. Each question also has two booleans that the bean only stores, so one question object
 * carries both its content and the per-question state set later.
 */
package com.lanlelia.yingchuang.bean;

import java.util.List;

public class OnlineTestBean {

    /**
     * num is a string and is not tied to all.size(), so the two can disagree.
     */
    private String num;
    private List<AllBean> all;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<AllBean> getAll() {
        return all;
    }

    public void setAll(List<AllBean> all) {
        this.all = all;
    }

    public static class AllBean {

        private String id;
        private String question;
        private List<AnswerBean> answer;
        /**
         * Both flags start false on a new question and change only through their setters.
         */
        private boolean wrong;
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        public boolean isWrong() {
            return wrong;
        }

        public void setWrong(boolean wrong) {
            this.wrong = wrong;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Each option has its own id, so matching a choice to an option means comparing these id
         * strings with equals.
         */
        public static class AnswerBean {

            private String id;
            private String answer;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
