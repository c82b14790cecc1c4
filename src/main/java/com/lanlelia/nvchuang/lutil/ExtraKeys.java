package com.lanlelia.nvchuang.lutil;

/** Intent extra keys the course lists hand to the player screens. */
public class ExtraKeys {
    public static final String COURSE_ID = "course_id";
    public static final String EXTRA_TEACHER = "teacherheard";
    public static final String AUDIO_ID = "audio_id";
    public static final String AUDIO_INFO = "audio_info";
}
