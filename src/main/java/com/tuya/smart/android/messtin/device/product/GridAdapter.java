/*
 * Grid adapter over a list of menu entries kept as a JSON string in preferences under "menu".
 * loadMenu parses that string, the grid shows one cell per entry, and saveMenu writes the current
 * list back. Each entry is a JSON object whose name, icon, iconhightlight and mode fields drive
 * its cell. Outside edit mode an extra last cell with an add icon follows the entries. In edit
 * mode that cell disappears and entries whose mode is Custom show a remove icon. A removal changes
 * only the in-memory list until saveMenu is called.
 */
package com.tuya.smart.android.messtin.device.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.utils.PreferenceHelper;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Parsed by fastjson, so each element is a JSONObject, and getView casts it that way.
     */
    private List menuArray;    //the data array
    private Boolean canMove = false;    // show state ,true:show DeleteImg ,false:not show DeleteImg
    /**
     * Position of the highlighted entry. The start value, -1, matches no position, so nothing is
     * highlighted.
     */
    private int selectItem = -1;

    public GridAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is loaded in the constructor, so getCount can read menuArray from the first
        // layout pass.
        loadMenu();
    }

    public void loadMenu() {
        String menuString = PreferenceHelper.getInstance(mContext).getStringValue("menu");
        // The parsed list replaces the previous one, discarding any unsaved removals, and the grid
        // is redrawn.
        menuArray = JSON.parseArray(menuString);
        notifyDataSetChanged();
    }

    public void saveMenu() {
        // Writes the list's string form under the same key that loadMenu reads.
        PreferenceHelper.getInstance(mContext).setStringValue("menu", menuArray.toString());
    }

    public List getMenuArray() {
        return menuArray;
    }

    public int getMenuCount() {
        // Counts entries only, unlike getCount, which adds the add cell outside edit mode.
        return menuArray.size();
    }

    public void enableEdit(Boolean enable) {
        canMove = enable;
        notifyDataSetChanged();
    }

    public Boolean getCanMove() {
        return canMove;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: with 4 entries the grid has 4 cells in edit mode and 5 otherwise; the fifth, at
        // position 4, is the add cell.
        if (canMove) {
            return menuArray.size();
        } else {
            return menuArray.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // getView reads menuArray itself, so getItem and getItemId return fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new cell gets its holder and a single remove listener. A recycled cell reuses both, so
        // only per-position state is set after this branch.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.tablerow_menu, null);
            holder = new ViewHolder();
            holder.bgLayout = convertView.findViewById(R.id.ll_bg);
            holder.imageView = convertView.findViewById(R.id.iv_logo);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.removeView = convertView.findViewById(R.id.iv_remove);
            holder.removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the current position is kept in the tag, as recycled views are rebound
                    menuArray.remove(((Integer) v.getTag()).intValue());
                    notifyDataSetChanged();
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, the add cell included, so the remove listener reads the position the
        // cell now shows.
        holder.removeView.setTag(position);
        // A position equal to the entry count is the add cell, which exists only outside edit
        // mode.
        if (position == menuArray.size()) {
            holder.bgLayout.setBackgroundResource(R.drawable.bg_white_round);
            holder.imageView.setImageResource(R.mipmap.icon_add);
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_title.setText(mContext.getResources().getString(R.string.custommode));
            holder.removeView.setVisibility(View.INVISIBLE);
        } else {
            JSONObject jsonObject = (JSONObject) menuArray.get(position);
            holder.tv_title.setText(jsonObject.getString("name"));
            // The selected item takes the highlight style; every item, selected or not, takes the
            // same remove-icon rule below.
            if (selectItem == position) {
                holder.bgLayout.setBackgroundResource(R.drawable.bg_mtcolor_round);
                holder.imageView.setImageResource(getIDFromName(jsonObject.getString("iconhightlight")));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.bgLayout.setBackgroundResource(R.drawable.bg_white_round);
                holder.imageView.setImageResource(getIDFromName(jsonObject.getString("icon")));
                holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            if (canMove) {
                // equals is called on the mode value, so once edit mode is on every entry must
                // have a mode field.
                if (jsonObject.getString("mode").equals("Custom")) {
                    holder.removeView.setVisibility(View.VISIBLE);
                } else {
                    holder.removeView.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.removeView.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    public int getIDFromName(String name) {
        // Resolves a mipmap name to its resource id; Resources.getIdentifier returns 0 when no
        // such name exists.
        return mContext.getResources().getIdentifier(name, "mipmap", mContext.getPackageName());
    }

    /**
     * Caches the four child views of a cell so that findViewById runs only when the cell is first
     * inflated.
     */
    class ViewHolder {
        ImageView imageView;
        LinearLayout bgLayout;   //背景
        TextView tv_title;
        ImageView removeView;
    }
}
