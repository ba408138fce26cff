/*
 * Popup grid listing the districts of one city, headed by that city's name, with an "all
 * districts" entry added at the top. The constructor loads everything from TSCityService at once.
 * A grid tap reports the city and the chosen district, the change controls ask for another city,
 * and every call to dismiss also tells the listener the window was cancelled.
 */
package com.sylelix.k12.ui.common.view.school;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.ui.common.presenter.DistinctGridAdapter;

import java.util.List;

import timber.log.Timber;

public class DistinctSelectorPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	@InjectView(R.id.gv_distinct)
	GridView gvDistinct;
	@InjectView(R.id.tv_current_city)
	TextView tvCurrentCity;
	@InjectView(R.id.tv_change)
	TextView tvChange;
	@InjectView(R.id.rl_change)
	RelativeLayout rlChange;

	private Context context = null;
	private TSCityService cityService = null;
	private TSCity currentCity = null;
	private TSCity currentDistinct = null;

	private DistinctGridAdapter distinctGridAdapter = null;
	private List<TSCity> distincts = null;

	private DistinctSelectorWindowLisener lisener = null;

	public DistinctSelectorPopWindow(Context context, TSCityService cityService, TSCity currentCity,
			TSCity currentDistinct) {
		this.context = context;
		this.cityService = cityService;
		this.currentCity = currentCity;
		this.currentDistinct = currentDistinct;

		Timber.d("DistinctSelectorPopWindow start:%d", System.currentTimeMillis());
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contextView = inflater.inflate(R.layout.layout_distinct_grid, null);
		// Views must be bound here, before initCuttentCity and initDistinctGrid use them.
		ButterKnife.inject(this, contextView);
		Timber.d("DistinctSelectorPopWindow end:%d", System.currentTimeMillis());

		initCuttentCity();
		initDistinctGrid();
		setContentView(contextView);

		int w = ViewGroup.LayoutParams.MATCH_PARENT;
		int h = ViewGroup.LayoutParams.WRAP_CONTENT;
		setWidth(w);
		setHeight(h);
		setOutsideTouchable(false);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	private void initCuttentCity() {
		if (currentCity != null) {
			tvCurrentCity.setText(context.getString(R.string.service_area, currentCity.getName()));
		}
	}

	private void initDistinctGrid() {
		if (distinctGridAdapter == null) {
			distinctGridAdapter = new DistinctGridAdapter(context);
		}
		gvDistinct.setOnItemClickListener(this);
		gvDistinct.setAdapter(distinctGridAdapter);
		
		// Without a current city the grid stays empty and distincts stays null. Otherwise the
		// all-districts entry is inserted at position 0 of the service's list itself, so grid
		// position 0 is that entry and the real districts follow in service order.
		if (currentCity != null) {
			distincts = cityService.findDistricts(currentCity.getId());
			distinctGridAdapter.setCurrentDistinct(currentDistinct);
			distincts.add(0, generate());
			distinctGridAdapter.setList(distincts);
		}
	}

	/**
	 * @return 表示全地区（包括县）
	 */
	private TSCity generate() {
		// The entry has id -1 and a localized name, marking the whole area rather than one real
		// district.
		TSCity all = new TSCity();
		all.setName(context.getString(R.string.all_distinct));
		all.setId(-1);
		return all;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on views without the district tag are ignored, and a tag that is not a TSCity
		// closes the window without reporting. A TSCity is reported first, and dismiss then also
		// fires onDistinctSelectorCancel, so the listener gets both calls for one selection.
		Object object = view.getTag(R.id.common_view_tag_distinct);
		if (object != null) {
			if (object instanceof TSCity) {
				TSCity city = (TSCity) object;
				if (lisener != null) {
					lisener.onDistinctSelectorFinish(currentCity, city);
				}
			}
			dismiss();
		}
	}

	@OnClick(R.id.tv_change)
	public void onTvChangeClick() {
		dismiss();
		if (lisener != null) {
			lisener.onChangeClick();
		}
	}

	@OnClick(R.id.rl_change)
	public void onRlChangeClick() {
		onTvChangeClick();
	}

	public void setLisener(DistinctSelectorWindowLisener lisener) {
		this.lisener = lisener;
	}

	public interface DistinctSelectorWindowLisener {
		/**
		 * 选择了地区
		 */
		public void onDistinctSelectorFinish(TSCity currentCity, TSCity selectDistinct);

		/**
		 * 弹窗关闭
		 */
		public void onDistinctSelectorCancel();

		/**
		 * 点击了切换城市
		 */
		public void onChangeClick();

	}

	/**
	 * Clears the district list, closes the popup and then notifies cancel whenever a listener is
	 * set, whatever caused the dismissal.
	 */
	@Override
	public void dismiss() {
		reset();
		super.dismiss();
		if (lisener != null) {
			lisener.onDistinctSelectorCancel();
		}
	}

	private void reset() {
		if (distincts != null) {
			distincts.clear();
			distincts = null;
		}
	}
}
