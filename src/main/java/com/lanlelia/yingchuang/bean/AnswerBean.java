package com.lanlelia.yingchuang.bean;

/**
 * One chosen answer of the online test. JSON.toJSONString writes it through the getters, so the
 * keys sent to the server are q_id (question id) and a_id (answer id).
 */
public class AnswerBean {

    private String q_id;
    private String a_id;

    public AnswerBean(String qId, String answerId) {
        this.q_id = qId;
        this.a_id = answerId;
    }

    public String getQ_id() {
        return q_id;
    }

    public String getA_id() {
        return a_id;
    }
}
