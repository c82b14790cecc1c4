package com.lanlelia.nvchuang.community.used;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A school of the signed-in user, the subject a post is tagged with. */
public class MySchoolModel implements Serializable {
	@SerializedName("school_id")
	private String schoolId;
	@SerializedName("school_name")
	private String schoolName;
}
