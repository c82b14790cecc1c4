/*
 * Puts MinMbaFragment's first banner image into its banner layout when message 10 arrives, once
 * the banner, its image list and the fragment's context all exist. The image fills the banner and
 * loads through Glide. Tapping it opens the first banner link in a viewer app when the link starts
 * with "http".
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

/** MinMbaFragment's UI handler: message 10 shows the loaded banner image, whose tap opens its link. */
class MessageHandler2 extends Handler {
    private final MinMbaFragment fragment;

    MessageHandler2(MinMbaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message, or a fragment with no context, returns without touching the views.
        if (msg.what != 10 || fragment.banner == null || fragment.bannerImages == null || fragment.bannerImages.isEmpty()
                || fragment.getContext() == null) {
            return;
        }
        ImageView image = new ImageView(fragment.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clears earlier children so a repeated message 10 replaces the image instead of stacking
        // another one.
        fragment.banner.removeAllViews();
        fragment.banner.addView(image, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // String.valueOf turns the stored entry into its URL text; a null entry becomes the text
        // "null".
        Glide.with(fragment.getContext()).load(String.valueOf(fragment.bannerImages.get(0))).into(image);
        // Copied into a final local so the click handler keeps the link as it was when the image
        // was shown.
        final String link = String.valueOf(fragment.bannerLinks.get(0));
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Links without the http prefix do nothing on tap; "https" links also pass this
                // test.
                if (link.startsWith("http")) {
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            }
        });
    }
}
