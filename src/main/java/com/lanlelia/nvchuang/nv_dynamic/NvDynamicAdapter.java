/*
 * Backs a list view with NvDynamicModel rows and leaves navigation to a Handler. A tap on a row
 * posts OPEN with that row's model, so the adapter starts no screens itself. The list is replaced
 * whole through setData, which also makes the view redraw; before the first setData the adapter
 * reports zero rows.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelia.nvchuang.model.NvDynamicModel;
import com.lanlelia.yingchuang.R;

import java.util.List;

/** Rows of a dynamics list: title and counts; a tap sends OPEN (obj = the NvDynamicModel) to the handler. */
public class NvDynamicAdapter extends BaseAdapter {
    /**
     * OPEN is 1, distinct from MorePopupMenu.SELECT (0), so a single handler can tell the two
     * apart.
     */
    public static final int OPEN = 1;

    private final Context context;
    private final Handler handler;
    /**
     * This is the caller's list itself, not a copy, so later changes to it show only after
     * notifyDataSetChanged.
     */
    private List<NvDynamicModel> items;

    public NvDynamicAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setData(List<NvDynamicModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before the first setData, counts as empty, so the view asks for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new row is inflated only when none is passed in.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.articleadapterlayout, null);
        }
        // The row's text is rebuilt from its model each time; for example counts 3, 1 and 0 give
        // "赞 3  评论 1  收藏 0".
        final NvDynamicModel model = items.get(position);
        ((TextView) convertView.findViewById(R.id.nv_course_store_item_title_tv)).setText(model.getTitle());
        ((TextView) convertView.findViewById(R.id.nv_course_store_item_view_times_tv)).setText(
                "赞 " + model.getPraiseCount() + "  评论 " + model.getCommentCount() + "  收藏 " + model.getCollectCount());
        // The listener is replaced on every bind, so a recycled row opens the model it currently
        // shows, held in the final local.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(OPEN, model).sendToTarget();
            }
        });
        return convertView;
    }
}
