/*
 * The constructor looks up each of the comment row's eight views by id and type and stores it in a
 * NvCourseCommentsAdapter.ViewHolder, and unbind() sets the same eight fields to null. A missing
 * view or one of the wrong type fails at construction through the required lookup, and the quoted
 * field name appears in that failure. The binder holds the holder until unbind, which can run only
 * once because it clears target at its end.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvCourseCommentsAdapter.ViewHolder from the finder's source; unbind() clears them. */
public class CommentViewHolderUnbinder<T extends NvCourseCommentsAdapter.ViewHolder> implements Unbinder {
    /**
     * Held so that unbind clears the same holder that was filled; null after unbind marks the
     * bindings as gone.
     */
    protected T target;

    /**
     * Each lookup reads one id from source and casts the view to the given class. The lookups are
     * independent, so their order has no effect, and the quoted string is used only in the failure
     * message.
     */
    public CommentViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseCommentsItemHeadIv = finder.findRequiredViewAsType(source, R.id.nv_course_comments_item_head_iv, "field 'nvCourseCommentsItemHeadIv'", ImageView.class);
        target.nvCourseCommentsItemNameTv = finder.findRequiredViewAsType(source, R.id.nv_course_comments_item_name_tv, "field 'nvCourseCommentsItemNameTv'", TextView.class);
        target.nvCourseCommentsItemContentTv = finder.findRequiredViewAsType(source, R.id.nv_course_comments_item_content_tv, "field 'nvCourseCommentsItemContentTv'", TextView.class);
        target.nvCourseCommentsItemTimeTv = finder.findRequiredViewAsType(source, R.id.nv_course_comments_item_time_tv, "field 'nvCourseCommentsItemTimeTv'", TextView.class);
        target.nvCourseCommentsItemPraiseCountsTv = finder.findRequiredViewAsType(source, R.id.nv_course_comments_item_praise_counts_tv, "field 'nvCourseCommentsItemPraiseCountsTv'", TextView.class);
        target.nvCourseCommentsItemPraiseIv = finder.findRequiredViewAsType(source, R.id.nv_course_comments_item_praise_iv, "field 'nvCourseCommentsItemPraiseIv'", ImageView.class);
        target.nvCourseCommentsItemPraiseLl = finder.findRequiredViewAsType(source, R.id.nv_course_comments_item_praise_ll, "field 'nvCourseCommentsItemPraiseLl'", LinearLayout.class);
        target.nvCourseCommentsItemTypeTv = finder.findRequiredViewAsType(source, R.id.nv_course_comments_item_type_tv, "field 'nvCourseCommentsItemTypeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvCourseCommentsItemHeadIv = null;
        target.nvCourseCommentsItemNameTv = null;
        target.nvCourseCommentsItemContentTv = null;
        target.nvCourseCommentsItemTimeTv = null;
        target.nvCourseCommentsItemPraiseCountsTv = null;
        target.nvCourseCommentsItemPraiseIv = null;
        target.nvCourseCommentsItemPraiseLl = null;
        target.nvCourseCommentsItemTypeTv = null;
        // Dropping the reference releases the holder and sets up the check above for any later
        // call.
        this.target = null;
    }
}
