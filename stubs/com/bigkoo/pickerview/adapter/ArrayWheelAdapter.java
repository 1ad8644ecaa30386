// A small stand-in for the pickerview wheel, which Maven Central does not serve.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * Items for a wheel; each shows as its toString().
 */
public class ArrayWheelAdapter {

    private final List<?> items;

    public ArrayWheelAdapter(List<?> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
