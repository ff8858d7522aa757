package com.dravotia.open.number;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each saved number on a row of its own.
 */
public class CustomAdapter extends ArrayAdapter<DataModel> {

    public CustomAdapter(ArrayList<DataModel> data, Context context) {
        // Passing no field id means row_item must itself be a TextView, filled from each item's
        // toString().
        super(context, R.layout.row_item, data);
    }
}
