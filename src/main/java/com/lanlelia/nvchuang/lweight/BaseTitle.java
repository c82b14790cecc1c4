/*
 * A reusable title bar that inflates a layout with a back button, a title, and right-hand text and
 * image. It reads its look from XML attributes once in the constructor and applies them to the
 * child views. Afterwards, callers can change the title, the right text, the back-button
 * visibility and the background. Clicks on the back button and on the right container go to
 * listener objects that are given this view. The caller's callbacks are stored in package-visible
 * fields.
 */
package com.lanlelia.nvchuang.lweight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.Styleables;
import com.lanlelia.yingchuang.R;

//规范整个app标题的自定义组件
public class BaseTitle extends RelativeLayout{



    private RelativeLayout backButton;


    /**
     * 标题
     */
    private String title;

    /**
     * Controls only the right text's visibility; the right image has its own flag, showRightImage.
     */
    private boolean showRight;

    /**
     * 显示右边图片
     */
    private boolean showRightImage;

    /**
     * 右边图片
     */
    private Drawable rightImage;

    /**
     * Defaults to true, so the back button shows unless the XML turns it off.
     */
    private boolean showBack;

    /**
     * 右边文字
     */
    private String rightText;

    private TextView titleView;

    private ImageView rightImageView;

    private TextView rightTextView;


    private RelativeLayout rightContainer;
    private RelativeLayout titleBackground;
    RightClickListener rightClickListener;
    LeftClickListener leftClickListener;
    private int iconResId;
    private int bgColor;
    /**
     * The constructor overwrites this value with the attribute, or with white when the attribute
     * is missing.
     */
    private int rightTextColor=-1;

    public BaseTitle(Context context) {
        // Both shorter constructors chain to the three-argument one, using null attrs and style 0.
        this(context,null);
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BaseTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indexes 0–7 are positions in Styleables.BaseTitle, so reordering that array silently
        // changes which attribute each read returns.
        TypedArray typeArray=context.obtainStyledAttributes(attrs, Styleables.BaseTitle);
        title=typeArray.getString(0);
        showRight=typeArray.getBoolean(1,false);
        showRightImage=typeArray.getBoolean(2,false);
        showBack=typeArray.getBoolean(3,true);
        rightText=typeArray.getString(4);
        rightImage=typeArray.getDrawable(5);
        rightTextColor=typeArray.getColor(6,Color.WHITE);
        bgColor=typeArray.getColor(7,getResources().getColor(R.color.nv_color));
        // Recycled once the reads are done; the TypedArray must not be used after this point.
        typeArray.recycle();


        // Inflated with no parent, so the root's XML layout params are ignored and addView gives
        // it this RelativeLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_base_title, null);
        addView(view);

        backButton=(RelativeLayout) view.findViewById(R.id.id_base_title_back);
        titleView=(TextView)view.findViewById(R.id.id_base_title_title);
        rightImageView=(ImageView)view.findViewById(R.id.id_base_title_right_img);
        rightTextView=(TextView)view.findViewById(R.id.id_base_title_right_text);
        rightContainer=(RelativeLayout)view.findViewById(R.id.id_base_title_right);
        titleBackground= (RelativeLayout) view.findViewById(R.id.title_bg);
        backButton.setOnClickListener(new BackButtonClickListener(this));
        if(iconResId!=0) {
            rightImageView.setImageResource(iconResId);
        }
        //定制title属性
        titleView.setText(title);
        // Fixed sizes in sp override any text size set in the layout XML.
        titleView.setTextSize(18);
        rightTextView.setText(rightText);
        rightTextView.setTextSize(13);
        rightTextView.setTextColor(rightTextColor);
        titleBackground.setBackgroundColor(bgColor);
        // INVISIBLE keeps the hidden view's space in the layout, so the views around it do not
        // shift.
        if(!showRight){
            rightTextView.setVisibility(INVISIBLE);
        }
        if(!showRightImage){
            rightImageView.setVisibility(INVISIBLE);
        }else{
            // The drawable is set only when the image is shown; a null rightImage then clears the
            // image.
            rightImageView.setImageDrawable(rightImage);
        }
        if(!showBack){
            backButton.setVisibility(INVISIBLE);
        }
        // The whole right container is the click target, not only the text or the image.
        rightContainer.setOnClickListener(new RightContainerClickListener(this));

    }






    /**
     * 为整个右边的Container设置点击事件
     *
     * @param onClickLinstner
     */
    public void setRightOnClickLinstner(RightClickListener onClickLinstner) {
        rightClickListener = onClickLinstner;
    }
    public void setLeftOnClickListener (LeftClickListener leftListner){
        leftClickListener=leftListner;
    }

    /**
     * 更新标题
     *
     * @param titleStr
     */
    public void setTitleStr(String titleStr) {
        titleView.setText(titleStr);
    }


    /**
     * 修改右边文字
     *
     * @param rightStr
     */
    public void setRightStr(String rightStr) {
        rightTextView.setText(rightStr);
    }

    /**
     * Stores the flag and shows or hides the button right away. When hidden, it stays INVISIBLE,
     * so its space is kept.
     */
    public void setShowBack(boolean showBack) {
        this.showBack=showBack;
        if(showBack){
            backButton.setVisibility(VISIBLE);
        }else{
            backButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Reads the live text, so it reflects any earlier setRightStr call as well as the XML value.
     */
    public String getRightStr() {
        return rightTextView.getText().toString();
    }

    public void setBgColor(int color){
        this.bgColor=color;
        titleBackground.setBackgroundColor(bgColor);

    }
}
