/*
 * List adapter that shows the stop name of each realtime line entry, one text view per row, and
 * reuses rows through a view holder stored in the row's tag. The list is held by reference, so
 * changes to it appear after notifyDataSetChanged.
 */
package app.ui.listeners.bus;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qg.sjssgjcx.R;
import com.qg.sjssgjcx.bean.RealtimeBusLineData;

import java.util.ArrayList;

/**
 * 实时线路的站名列表适配器
 */
public class RealtimeLineAdapter extends BaseAdapter {

    public ArrayList<RealtimeBusLineData> lines;
    public Context context;

    public RealtimeLineAdapter(Context context, String text, ArrayList<RealtimeBusLineData> lines, boolean isSetBgcolor) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return lines == null ? 0 : lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineViewHolder holder;
        if (null == convertView) {
            // Inflated with a null parent, so the layout params on the row's root in XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.busstation_item, null);
            holder = new LineViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RealtimeLineAdapter.LineViewHolder) convertView.getTag();
        }

        // An empty name clears the recycled row's previous text.
        if(!TextUtils.isEmpty(lines.get(position).getLineinfo().getBus_staname())) {
            holder.nameView.setText(lines.get(position).getLineinfo().getBus_staname());
        } else {
            holder.nameView.setText("");
        }
        return convertView;
    }

    /**
     * Caches the name view so findViewById runs once per inflated row rather than on every bind.
     */
    public class LineViewHolder {

        public TextView nameView;

        public LineViewHolder(View v) {
            this.nameView = v.findViewById(R.id.tv_busstationitem_name);
        }

    }

}
