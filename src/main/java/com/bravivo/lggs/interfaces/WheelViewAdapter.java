/*
 * Contract a wheel view uses to count its items, to obtain item or empty views while reusing a
 * non-null convertView, and to register observers for data changes.
 */
package com.bravivo.lggs.interfaces;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    // 数据的数量
    public int getItemsCount();

    // 得到一个数据view
    // 如果 convertView 不是空，则可以重复使用它，否则创建一个新的view
    public View getItem(int index, View convertView, ViewGroup parent);

    // 空view
    // 如果 convertView 不是空，则可以重复使用它，否则创建一个新的view
    public View getEmptyItem(View convertView, ViewGroup parent);

    // 注册数据变化监听对象
    public void registerDataSetObserver(DataSetObserver observer);

    // 反注册数据变化监听对象
    public void unregisterDataSetObserver(DataSetObserver observer);
}
