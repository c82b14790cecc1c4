/*
 * Builds VocationContactsActivity's two-level industry picker from the "industry" reply. Each
 * group's name goes into industryNames and the group rows. Each child's name goes into that
 * group's industryChildren list and child rows, and industryMap maps it to its id. On a child tap,
 * the name found at the group and child positions is looked up in industryMap, and both name and
 * id are returned as result 0. Failure hides the spinner and shows the fail layout.
 */
package com.lanlelia.nvchuang.me;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reply to "industry": data is a list of {"id", "name", "children": [{"id", "name"}]}. Fills the grouped list;
 * a tapped industry goes back to ModifyVocationActivity (result 0, extras "id" and "value").
 */
class IndustryListener extends MeReply {
    private final VocationContactsActivity activity;

    IndustryListener(VocationContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    void ok(JSONObject reply) {
        activity.loadingLayout.setVisibility(View.GONE);
        JSONArray groups = reply.optJSONArray("data");
        List<Map<String, String>> groupData = new ArrayList<>();
        List<List<Map<String, String>>> childData = new ArrayList<>();
        // A missing data array leaves the picker empty instead of failing, because the null check
        // sits in the loop condition.
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            String name = group.optString("name");
            activity.industryNames.add(name);
            // The adapter shows each row's "name" entry in text1, as set by the from/to arrays
            // below.
            groupData.add(Collections.singletonMap("name", name));
            List<String> names = new ArrayList<>();
            List<Map<String, String>> rows = new ArrayList<>();
            JSONArray children = group.optJSONArray("children");
            for (int j = 0; children != null && j < children.length(); j++) {
                JSONObject child = children.optJSONObject(j);
                names.add(child.optString("name"));
                // Keyed by name, so children sharing a name keep the id of the last one seen, and
                // a tap on any of them returns that id.
                activity.industryMap.put(child.optString("name"), child.optString("id"));
                rows.add(Collections.singletonMap("name", child.optString("name")));
            }
            // One entry is added for every group, even an empty one. This keeps
            // industryChildren.get(groupPosition) aligned with the adapter's group positions.
            activity.industryChildren.add(names);
            childData.add(rows);
        }
        activity.listView.setAdapter(new SimpleExpandableListAdapter(activity,
                groupData, android.R.layout.simple_expandable_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1},
                childData, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1}));
        activity.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupIndex records which group the chosen industry came from.
                activity.groupIndex = groupPosition;
                String value = activity.industryChildren.get(groupPosition).get(childPosition);
                activity.setResult(0, new Intent().putExtra("id", activity.industryMap.get(value)).putExtra("value", value));
                activity.finish();
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    @Override
    void failed(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.loadFailLayout.setVisibility(View.VISIBLE);
    }
}
