/*
 * Feeds an ExpandableListView with a list of groups, each a list of ContactPerson entries that
 * share a first letter. Group rows show the first letter of their first entry, and child rows show
 * the entry's name. Tapping a child passes that name to the listener set with
 * setOnCompileItemClickListener. The outer list is held by reference, so the caller's list is what
 * every count and view reads.
 */
package com.beltetix.island.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.beltetix.island.bean.ContactPerson;

import java.util.ArrayList;

/**
 * 按首字母分组的小区列表：组为首字母，子项为小区名称，点击子项回调名称
 */
public class AddressBookAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The outer index is the group and the inner index is the child. Every inner list must be
     * non-empty, because getGroupView reads its element 0.
     */
    private ArrayList<ArrayList<ContactPerson>> contactPersonsList;
    /**
     * Must be set before any child is tapped, since the click handler calls it without a null
     * check.
     */
    private OnCompileItemClickListener onCompileItemClickListener;

    public AddressBookAdapter(Context mContext, ArrayList<ArrayList<ContactPerson>> contactPersonsList) {
        this.mContext = mContext;
        this.contactPersonsList = contactPersonsList;
    }

    public void setOnCompileItemClickListener(OnCompileItemClickListener onCompileItemClickListener) {
        this.onCompileItemClickListener = onCompileItemClickListener;
    }

    @Override
    public int getGroupCount() {
        return contactPersonsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return contactPersonsList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return contactPersonsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return contactPersonsList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child index is returned, so children in different groups share ids.
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The group label comes from the group's first entry. For example, a group whose first entry
     * has firstLetter "B" shows "B", while an empty group throws IndexOutOfBoundsException.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(contactPersonsList.get(groupPosition).get(0).firstLetter);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Final so the click listener below captures this row's name. The listener is replaced on
        // every bind, so a recycled view reports the row it now shows.
        final String name = contactPersonsList.get(groupPosition).get(childPosition).name;
        ((TextView) convertView).setText(name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompileItemClickListener.onItemClick(name);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, though the tap itself is handled by each child view's own click
        // listener.
        return true;
    }

    public interface OnCompileItemClickListener {
        void onItemClick(String bloclName);
    }
}
