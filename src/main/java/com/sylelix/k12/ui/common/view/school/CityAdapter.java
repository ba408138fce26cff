/*
 * Supplies TSCity names to a wheel widget from a list the caller replaces through setList, and
 * hands back the underlying city for a chosen index through getItemCity.
 */
package com.sylelix.k12.ui.common.view.school;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylelix.k12.model.catalog.TSCity;
import com.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends AbstractWheelTextAdapter {
		private List<TSCity> list = new ArrayList<TSCity>();
		private int currentIndex = 0;
		protected CityAdapter(Context context) {
			super(context);
		}

		/**
		 * Keeps the given list as it is and fires the invalidation event so the wheel rebuilds its
		 * items from the new contents.
		 */
		public void setList(List<TSCity> list) {
			this.list = list;
			notifyDataInvalidatedEvent();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index).getName();
		}

		@Override
		protected int getCurrentIndex() {
			return currentIndex;
		}
		
		/**
		 * Returns null only when the list is empty; for a non-empty list the index must be within
		 * range.
		 */
		public TSCity getItemCity(int index){
			return list.size()==0?null:list.get(index);
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

	}
