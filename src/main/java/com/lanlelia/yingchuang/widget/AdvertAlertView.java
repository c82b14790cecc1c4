/*
 * A dialog in UIAlertViewStyle that inflates advert_alert_view in onCreate, loads imageUrl into
 * its image with Glide and passes taps on to a ClickListenerInterface. A tap on the image calls
 * onJump and a tap on the close view calls onCloseAlert. Neither tap dismisses the dialog here, so
 * the listener given to setClicklistener decides what follows, and with no listener both taps do
 * nothing.
 */
package com.lanlelia.yingchuang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;

/** Pop-up advert: tapping the image jumps to its target, the button below closes it. */
public class AdvertAlertView extends Dialog {

    public interface ClickListenerInterface {
        void onCloseAlert();

        void onJump();
    }

    private final String imageUrl;
    private ClickListenerInterface clickListenerInterface;

    public AdvertAlertView(Context context, String imageUrl) {
        super(context, R.style.UIAlertViewStyle);
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent; setContentView then makes the dialog window the view's
        // container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.advert_alert_view, null);
        setContentView(view);
        ImageView image = (ImageView) view.findViewById(R.id.iv_advert);
        Glide.with(getContext()).load(imageUrl).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.onJump();
                }
            }
        });
        view.findViewById(R.id.iv_advert_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.onCloseAlert();
                }
            }
        });
    }

    /**
     * The click handlers read the field when a tap happens, so the listener can be set before or
     * after show.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
