/*
 * Fills a list fragment with the shared item list and forwards each tap to the hosting activity,
 * which must implement the listener interface declared below.
 */
package com.ralbemex.live.cricket.streaming;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

// Lists PehliActivity.ITEMS by name; a tap hands the item on to the activity
public class ItemFragment extends ListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows built from simple_list_item_1 show the text of each item's toString.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, PehliActivity.ITEMS));
    }
    /**
     * The host is cast on every tap, so a host that does not implement the listener throws
     * ClassCastException on the first tap.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction((StreamItem) l.getItemAtPosition(position));
    }
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(StreamItem item);
    }
}
