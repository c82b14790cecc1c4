package com.lanlelia.nvchuang.community;

/** Shows a community article's page (extra "shareUrl"), titled by its model (extra "model"), as ActivityDetailActivity does. */
public class ArticleDetailActivity extends ActivityDetailActivity {
}
