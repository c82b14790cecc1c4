package com.lanlelia.nvchuang.utils;

/** HttpRequest's wire format, for a CollectionResponseListener: HttpRequester's request. */
public class CollectionRequest extends HttpRequester {
}
