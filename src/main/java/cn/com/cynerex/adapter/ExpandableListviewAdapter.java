/*
 * Feeds an ExpandableListView with a two-level column tree: each top-level ColumnObj is a group,
 * and its getChildren() list becomes that group's children. The constructor copies everything once
 * into groupArray and a jagged childArray, so later changes to the source list are not seen. Group
 * and child rows use separate layouts, and each keeps its title TextView in a holder stored as the
 * view's tag.
 */
package cn.com.cynerex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.com.cynerex.R;
import cn.com.cynerex.obj.ColumnObj;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListviewAdapter extends BaseExpandableListAdapter {

    /**
     * One row per group; a row stays null when the group has no children, and getChildrenCount
     * then returns 0.
     */
    private  ColumnObj[][] childArray;
    private  ColumnObj[] groupArray;
    private ArrayList<ColumnObj> mDataList = new ArrayList<>();

    public ExpandableListviewAdapter(ArrayList<ColumnObj> mDataList) {
        this.mDataList = mDataList;
        // startPosition goes up once per loop pass, so it always equals i and indexes the row just
        // allocated.
        int startPosition = 0;
        groupArray = new ColumnObj[mDataList.size()];
        childArray = new ColumnObj[mDataList.size()][];
        for (int i = 0; i < mDataList.size(); i++){
            ColumnObj cObj = mDataList.get(i);
            groupArray[i] = cObj;
            List<ColumnObj> children = cObj.getChildren();
            if (children != null && children.size() > 0){
                childArray[i] = new ColumnObj[children.size()];
                for (int j = 0; j<children.size(); j++){
                    ColumnObj column = children.get(j);
                   // A null child leaves its slot null but still counts toward the row length,
                   // e.g. children [a, null] give a row of length 2.
                   if (column != null){
                        childArray[startPosition][j] = column;
                    }
                }
            }
            startPosition ++;
        }
    }

    @Override
    public int getGroupCount() {
        return groupArray.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(childArray[groupPosition] != null) {
            return childArray[groupPosition].length;
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return  childArray[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which stay valid because the arrays never change after
        // construction.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    static class GroupViewHolder {
        TextView parent_textview;
    }

    static class ChildViewHolder {
        TextView child_textview;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder parentViewHolder;
        // A recycled view carries its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel_section, viewGroup, false);
            parentViewHolder = new GroupViewHolder();
            parentViewHolder.parent_textview = view.findViewById(R.id.tv_title);
            view.setTag(parentViewHolder);
        } else {
            parentViewHolder = (GroupViewHolder) view.getTag();
        }
        parentViewHolder.parent_textview.setText(groupArray[groupPosition].getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel_item, viewGroup, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.child_textview = view.findViewById(R.id.tv_title);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        childViewHolder.child_textview.setText(childArray[groupPosition][childPosition].getName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts clicks.
        return true;
    }
}
