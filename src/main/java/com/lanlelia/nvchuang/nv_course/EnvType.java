package com.lanlelia.nvchuang.nv_course;

/** The servers the app can run against: the web domain of each and its API domain. */
enum EnvType {
    DEV("dev.course-app.example", "dev-api.course-app.example"),
    IN("in.course-app.example", "in-api.course-app.example"),
    TEST("test.course-app.example", "test-api.course-app.example"),
    EXT("course-app.example", "course-api.example"),
    PRE("pre.course-app.example", "pre-api.course-app.example");

    private final String domain;
    private final String serverDomain;

    EnvType(String domain, String serverDomain) {
        this.domain = domain;
        this.serverDomain = serverDomain;
    }

    String getDomin() {
        return domain;
    }

    String getServerDomain() {
        return serverDomain;
    }
}
