/*
 * Bottom popup with up to three linked wheels for province, city and district. setValues fills the
 * first wheel from a map and then, depending on the level, loads cities and districts from
 * TSCityService for the preset indices. Scrolling a wheel reloads the wheels below it, and the
 * finish button reports the current items to a CitySelectorFinishLisener. The default indices and
 * the city service have to be set before setValues, and dismiss empties the map that was given to
 * setValues.
 */
package com.sylelix.k12.ui.common.view.school;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.service.catalog.TSCityService;
import com.wheel.widget.OnWheelChangedListener;
import com.wheel.widget.OnWheelScrollListener;
import com.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class CitySelectorPopWindow extends PopupWindow {

	@InjectView(R.id.city_selector_btn_cancel)
	Button citySelectorBtnCancel;

	@InjectView(R.id.city_selector_btn_finish)
	Button citySelectorBtnFinish;
	@InjectView(R.id.options1)
	WheelView options1;
	@InjectView(R.id.options2)
	WheelView options2;
	@InjectView(R.id.options3)
	WheelView options3;

	/**
	 * Set through setCityService; levels 2 and 3 and the scroll-driven reloads all call it.
	 */
	private TSCityService cityService;

	private Context context = null;
	private CitySelectorFinishLisener lisener = null;
	private Map<Integer, String> firstOptions = null;
	private int options1Default = 0;
	private int options2Default = 0;
	private int options3Default = 0;

	private ProvinceAdapter provinceAdapter = null;
	private CityAdapter cityAdapter = null;
	private CityAdapter distinctAdapter = null;

	/**
	 * Indices last acted on for each wheel; when a scroll ends, the wheels below reload only if
	 * the current item differs from these.
	 */
	private int oldProvinceIndex = 0;
	private int oldCityIndex = 0;
	private int oldDistinctIndex = 0;
	private boolean options1Scrolling = false;
	private boolean options2Scrolling = false;

	public CitySelectorPopWindow(Context context) {
		super();
		this.context = context;
		Timber.d("CitySelectorPopWindow start:%d", System.currentTimeMillis());
		View conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.layout_city_selector_wheel, null);
		ButterKnife.inject(this, conentView);
		Timber.d("CitySelectorPopWindow end:%d", System.currentTimeMillis());
		this.setContentView(conentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(false);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setAnimationStyle(R.style.AnimBottom);
	}

	public void setLisener(CitySelectorFinishLisener lisener) {
		this.lisener = lisener;
	}

	public void setCityService(TSCityService cityService) {
		this.cityService = cityService;
	}

	/**
	 * Also primes oldProvinceIndex, so the first scroll is compared against the preset province;
	 * call this before setValues, which reads the default.
	 */
	public void setOptions1Default(int options1Default) {
		this.options1Default = options1Default;
		this.oldProvinceIndex = this.options1Default;
	}

	/**
	 * Same pattern for the city wheel; setLevel3 also uses this index to pick the city whose
	 * districts are loaded.
	 */
	public void setOptions2Default(int options2Default) {
		this.options2Default = options2Default;
		this.oldCityIndex = this.options2Default;
	}

	public void setOptions3Default(int options3Default) {
		this.options3Default = options3Default;
		this.oldDistinctIndex = this.options3Default;
	}

	private void initOptions1() {
		options1.setVisibleItems(5);
		options1.setCyclic(false);
		options1.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});

		options1.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				options1Scrolling = true;
			}

			// When scrolling stops on a new province, the city wheel is rebuilt; the cityAdapter
			// check stops level 1, which never creates that adapter, from reloading. Storing the
			// index afterwards means settling back on the same province does nothing.
			@Override
			public void onScrollingFinished(WheelView wheel) {
				options1Scrolling = false;
				if (cityAdapter != null && options1.getCurrentItem() != oldProvinceIndex) {
					refreshOption2();
					oldProvinceIndex = options1.getCurrentItem();
				}
			}
		});

		if (provinceAdapter == null) {
			provinceAdapter = new ProvinceAdapter(context);
		}
		options1.setViewAdapter(provinceAdapter);
	}

	private void initOptions2() {
		options2.setVisibleItems(5);
		options2.setCyclic(false);
		options2.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
		options2.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				options2Scrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				options2Scrolling = false;

				// Reloads districts when the city moved, or when the province wheel sits away from
				// the index last acted on; oldCityIndex then records the city now shown.
				if (options2.getCurrentItem() != oldCityIndex || options1.getCurrentItem() != oldProvinceIndex) {
					refreshOption3();
					oldCityIndex = options2.getCurrentItem();
				}
			}

		});

		if (cityAdapter == null) {
			cityAdapter = new CityAdapter(context);
		}
		options2.setViewAdapter(cityAdapter);

	}

	/**
	 * Takes the province under the province wheel, loads its cities, moves the city wheel to its
	 * first entry and then reloads districts for that city, so all three wheels stay consistent.
	 */
	private void refreshOption2() {
		Province province = provinceAdapter.getItemProvince(options1.getCurrentItem());
		List<TSCity> cities = cityService.findCities(province.getId());
		// Collections.reverse reorders the service's list in place, so index 0 on the wheel is the
		// last city the service returned.
		Collections.reverse(cities);
		cityAdapter.setList(cities);
		options2.setCurrentItem(0);
		refreshOption3();
	}

	/**
	 * Does nothing at levels 1 and 2, where no district adapter exists; when the city list is
	 * empty, the district wheel gets an empty list and the service is not called.
	 */
	private void refreshOption3() {
		if (distinctAdapter != null) {
			TSCity item = cityAdapter.getItemCity(options2.getCurrentItem());
			List<TSCity> distincts = item == null ? new ArrayList<TSCity>() : cityService.findDistricts(item.getId());
			Collections.reverse(distincts);
			distinctAdapter.setList(distincts);
			options3.setCurrentItem(0);
		}
	}

	private void initOptions3() {
		options3.setVisibleItems(5);
		options3.setCyclic(false);
		options3.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				Timber.d("options3:%d,%d", oldValue, newValue);
			}
		});

		if (distinctAdapter == null) {
			distinctAdapter = new CityAdapter(context);
		}

		options3.setViewAdapter(distinctAdapter);
	}

	@OnClick(R.id.city_selector_btn_cancel)
	public void onCitySelectorBtnCancelClick() {
		if (lisener != null) {
			lisener.onCitySelectorCancel();
		}
		dismiss();
	}

	@OnClick(R.id.city_selector_btn_finish)
	public void onCitySelectorBtnFinishClick() {
		Province province = null;
		TSCity city = null;
		TSCity distinct = null;
		if (provinceAdapter != null) {
			province = provinceAdapter.getItemProvince(options1.getCurrentItem());
		}
		if (cityAdapter != null) {
			city = cityAdapter.getItemCity(options2.getCurrentItem());
		}
		if (distinctAdapter != null) {
			distinct = distinctAdapter.getItemCity(options3.getCurrentItem());
		}

		if (lisener != null) {
			lisener.onCitySelectorFinish(province, city, distinct);
		}

	}

	/**
	 * @param level
	 *            如果只有一级，那么只有第一个数据为option1
	 */
	public void setValues(Map<Integer, String> options, int level) {
		this.firstOptions = options;
		if (this.firstOptions == null || this.firstOptions.size() <= 0
				|| level <= 0) {
			Timber.e("first options must set values ");
		} else {
			switch (level) {
			case 1:
				this.options2.setVisibility(View.GONE);
				this.options3.setVisibility(View.GONE);
				setLevel1();
				break;
			case 2:
				this.options3.setVisibility(View.GONE);
				setLevel2();
				break;
			default:
				setLevel3();
				break;
			}
		}
	}

	private void setLevel1() {
		initOptions1();
		provinceAdapter.setMap(this.firstOptions);
		this.options1.setCurrentItem(options1Default);
	}

	private void setLevel2() {
		initOptions1();
		initOptions2();
		provinceAdapter.setMap(this.firstOptions);
		this.options1.setCurrentItem(options1Default);

		// When no province is found at the default index, the city wheel is not filled.
		Province province = provinceAdapter.getItemProvince(options1Default);
		if (province != null) {
			List<TSCity> cities = cityService.findCities(province.getId());
			Collections.reverse(cities);
			cityAdapter.setList(cities);
			options2.setCurrentItem(options2Default);
		}
	}

	private void setLevel3() {
		initOptions1();
		initOptions2();
		initOptions3();
		provinceAdapter.setMap(this.firstOptions);
		this.options1.setCurrentItem(options1Default);
		// options2
		Province province = provinceAdapter.getItemProvince(options1Default);
		if (province != null) {
			List<TSCity> cities = cityService.findCities(province.getId());
			Collections.reverse(cities);
			cityAdapter.setList(cities);
			options2.setCurrentItem(options2Default);
		}
		// options3
		TSCity item = cityAdapter.getItemCity(options2Default);
		if (item != null) {
			List<TSCity> distincts = cityService.findDistricts(item.getId());
			Collections.reverse(distincts);
			distinctAdapter.setList(distincts);
			options3.setCurrentItem(options3Default);
		}
	}

	/**
	 * These getters return raw wheel positions, which index the reversed city and district lists
	 * rather than the service order.
	 */
	public int getSelectorProvinceIndex() {
		return this.options1.getCurrentItem();
	}

	public int getSelectorCityIndex() {
		return this.options2.getCurrentItem();
	}

	public int getSelectorDistinctIndex() {
		return this.options3.getCurrentItem();
	}

	/**
	 * Clears the options map before the normal dismissal; it is the same object that was passed to
	 * setValues, so the caller's map is emptied as well.
	 */
	@Override
	public void dismiss() {
		reset();
		super.dismiss();
	}

	private void reset() {
		if (firstOptions != null) {
			firstOptions.clear();
			firstOptions = null;
		}
	}

	/**
	 * Finish gets null for wheels that are hidden or empty. Within this class, cancel is called
	 * only from the cancel button, just before the window is dismissed.
	 */
	public interface CitySelectorFinishLisener {
		public void onCitySelectorFinish(Province province, TSCity city, TSCity distinct);

		public void onCitySelectorCancel();
	}

}
