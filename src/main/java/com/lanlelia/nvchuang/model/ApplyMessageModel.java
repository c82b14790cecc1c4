package com.lanlelia.nvchuang.model;

/** The apply message of a push (CustomModel's applyMessage): the fields of an ApplyRecordModel. */
public class ApplyMessageModel extends ApplyRecordModel {
}
