/*
 * Header for a city list that pairs a search bar with a grid of history cities read from
 * TSCityService. Every constructor inflates the layout, wires the search bar and fills the grid.
 * Finished search input and taps on history items go to a single CitySearchHeaderListener, and
 * nothing is forwarded while no listener is set.
 */
package com.sylelix.k12.ui.common.view.school;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.HotCityGridAdapter;
import com.sylelix.k12.ui.common.view.SearchLayout;

import java.util.List;

import javax.inject.Inject;

public class CitySearchHeader extends BaseLayout implements android.widget.AdapterView.OnItemClickListener, SearchLayout.SearchToolBarListener {

	@InjectView(R.id.city_ll_search)
	SearchLayout cityLlSearch;
	@InjectView(R.id.city_gv_search_history)
	GridView cityGvSearchHistory;

	private CitySearchHeaderListener listener = null;
	private HotCityGridAdapter hotCityGridAdapter = null;
	@Inject
	TSCityService cityService;

	public CitySearchHeader(Context context) {
		super(context);
		initView();
	}

	public CitySearchHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CitySearchHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Inflation comes first because the search bar and grid fields are used right after it;
	 * setHistory also reads cityService, so injection through injectGraph has to have run before
	 * this point.
	 */
	private void initView() {
		inflate(R.layout.layout_city_search_header);
		cityLlSearch.setListener(this);
		cityLlSearch.setHint(getContext().getString(R.string.line_search_input_hint));
		setHistory();
	}

	/**
	 * Safe to call again to refresh the grid: the adapter is created once and reused, and each
	 * call reattaches the click listener and adapter and reloads the history cities.
	 */
	public void setHistory() {
		if (hotCityGridAdapter == null) {
			hotCityGridAdapter = new HotCityGridAdapter(getContext());
		}
		cityGvSearchHistory.setOnItemClickListener(this);
		cityGvSearchHistory.setAdapter(hotCityGridAdapter);
		List<TSCity> cities = cityService.findHistoryCities();
		hotCityGridAdapter.setList(cities);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only items whose view carries a TSCity under the view_entity tag reach the listener;
		// every other tap is ignored.
		Object obj = view.getTag(R.id.view_entity);
		if (obj != null && obj instanceof TSCity) {
			TSCity city = (TSCity) obj;
			if (listener != null) {
				listener.onHistoryItemClick(city);
			}
		}
	}

	@Override
	public void onSearchTextInputFinish(String condition) {
		if (listener != null) {
			listener.onSearchTextInputFinish(condition);
		}
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	public void setListener(CitySearchHeaderListener listener) {
		this.listener = listener;
	}

	/** 城市列表头部历史搜索回调事件 **/
	public interface CitySearchHeaderListener {
		void onHistoryItemClick(TSCity history);

		void onSearchTextInputFinish(String condition);
	}
}
