/*
 * Shows each Operator in a spinner as an icon next to its name. The closed spinner and its
 * drop-down list use the same row layout and the same binding code.
 */
package in.aldatec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.aldatec.R;
import in.aldatec.recharge.Operator;

import java.util.ArrayList;

public class ImageSpinnerAdapter extends ArrayAdapter<Operator> {

    ArrayList<Operator> items = new ArrayList<>();
    LayoutInflater inflater;
    int resourceId;

    public ImageSpinnerAdapter(Activity context, int resource, int textViewResourceId, ArrayList<Operator> list) {
        // The superclass gets textViewResourceId as its layout. Rows are actually drawn from
        // resource, because getView is overridden.
        super(context, textViewResourceId, list);
        items = list;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resourceId = resource;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down entries reuse getView, so they look exactly like the selected item.
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. The layout must
        // contain R.id.img and R.id.txt, and getIcon must return a drawable resource id.
        View v = inflater.inflate(resourceId, parent, false);
        ImageView img = (ImageView) v.findViewById(R.id.img);
        img.setImageResource(items.get(position).getIcon());
        TextView txt = (TextView) v.findViewById(R.id.txt);
        txt.setText(items.get(position).getName());
        return v;
    }

}
