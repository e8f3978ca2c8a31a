/*
 * Feeds a list of More menu entries to an AdapterView, inflating one row layout and filling its
 * title and icon from the entry at each position.
 */
package com.solvatra.chilis.features.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatra.chilis.R;

import java.util.ArrayList;

public class MoreMenuListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MoreMenuItem> menuItems;

    public MoreMenuListAdapter(Context context,
                               ArrayList<MoreMenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public MoreMenuItem getItem(int i) {
        return menuItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0; a menu entry's own id is available through
        // getItem(i).getId().
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled row is reused as is; inflating with attachToRoot false lets the list add the
        // row itself.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item_more_menu, viewGroup, false);
        }

        MoreMenuItem item = menuItems.get(i);
        TextView title = view.findViewById(R.id.title);

        // Title and icon are set on every call because a recycled row still shows the previous
        // entry.
        title.setText(item.getTitleResourceId());
        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(item.getIcon());

        return view;
    }
}
