package com.lanlelia.nvchuang.utils;

/** Replies of CollectionRequest.request: those of a ResponseListener2. */
public interface CollectionResponseListener extends ResponseListener2 {
}
