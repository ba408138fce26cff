/*
 * Shows the chosen bitmaps followed by one extra last tile, so getCount is always one more than
 * the list size. The list is kept by reference, so the caller's edits appear after
 * notifyDataSetChanged.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;

import java.util.List;

public class SelectedPhotoAdapter extends BaseAdapter {
	
	private List<Bitmap> list;
	private LayoutInflater inflater;

	public SelectedPhotoAdapter(Context context, List<Bitmap> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The extra last tile has no bitmap, so it returns null; with 3 bitmaps, position 3 gives
		// null.
		return  position == getCount() - 1 ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * 0 是最后一个加号界面
	 */
	@Override
	public int getItemViewType(int position) {
		// The extra tile needs its own view type because both kinds inflate the same layout but
		// only photo rows carry a holder tag, so a recycled extra tile must never reach bindData.
		return position == getCount() - 1 ? 0 : 1;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == getCount() - 1) {
			// The extra tile is inflated but never bound and gets no holder.
			convertView = (convertView == null) ? inflater.inflate(R.layout.item_selected_photo, null) : convertView;
		} else {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_selected_photo, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(R.id.iv_selected_photo, holder);
			} else {
				holder = (ViewHolder) convertView.getTag(R.id.iv_selected_photo);
			}
			bindData(holder, position);
		}
		return convertView;
	}

	private void bindData(ViewHolder holder, int position) {
		Bitmap bp = list.get(position);
		holder.ivSelectedPhoto.setImageBitmap(bp);
	}
	
	static class ViewHolder {
		@InjectView(R.id.iv_selected_photo)
		ImageView ivSelectedPhoto;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
