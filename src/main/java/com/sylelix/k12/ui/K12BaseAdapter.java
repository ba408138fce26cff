/*
 * An abstract BaseAdapter with only a no-argument constructor; subclasses supply every adapter
 * method.
 */
package com.sylelix.k12.ui;

import android.widget.BaseAdapter;

/**
 * Base类Adapter
 */
public abstract class K12BaseAdapter extends BaseAdapter {

    public K12BaseAdapter() {
        super();
    }

}
