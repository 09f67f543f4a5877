/*
 * Lists modules, each row showing an icon loaded through the module image loader and the module
 * name. When the list passes a recycled view, that row is refilled instead of inflated. A null
 * module list is shown as empty.
 */
package com.belsatra.common.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatra.common.R;
import com.belsatra.common.controller.utils.ModuleImageLoader;
import com.belsatra.common.model.jentity.ModuleEntity;
import com.belsatra.common.view.customview.ViewFinder;

import java.util.List;

public final class ModuleListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ModuleEntity> modules;

    public ModuleListAdapter(Context context, List<ModuleEntity> modules) {
        this.inflater = LayoutInflater.from(context);
        this.modules = modules;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, which also keeps getView from being called for it.
        return null == modules ? 0 : modules.size();
    }

    @Override
    public final Object getItem(int position) {
        return null == modules ? null : modules.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            // Inflated only when no recycled view is passed in; otherwise the old row is refilled.
            convertView = inflater.inflate(R.layout.item_module, null);
        }

        ModuleEntity entity = modules.get(position);

        ImageView avatar = (ImageView) ViewFinder.findView(convertView, R.id.iv_main);
        // A new callback bound to this adapter is created each time a row is shown.
        ModuleImageLoader.getInstance().display(avatar, entity.m_icon, new ModuleListImageCallback(this));

        TextView text = (TextView) ViewFinder.findView(convertView, R.id.tv_name);
        text.setText(entity.m_name);

        return convertView;
    }
}
