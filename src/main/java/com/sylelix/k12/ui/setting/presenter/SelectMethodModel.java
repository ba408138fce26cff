/*
 * Holds the data for one row of the select-method list. A row is either a catalog title or a
 * method entry with an image, title, subtitle, border flag and activity class.
 */
package com.sylelix.k12.ui.setting.presenter;

public class SelectMethodModel {
	private Class activityClass;
	private int imageResourceId;
	private boolean isCatalog;
	private String subTitle;
	private String title;
	private boolean showBottomBorder;

	/**
	 * Title-only entries are catalogs, with image id -1, no activity class, no subtitle and no
	 * bottom border.
	 */
	public SelectMethodModel(String title) {
		this.title = title;
		this.isCatalog = true;
		this.imageResourceId = -1;
	}

	public SelectMethodModel(Class activityClass, int imageResourceId,
			boolean isCatalog, String subTitle, String title,
			boolean showBottomBorder) {
		this.activityClass = activityClass;
		this.imageResourceId = imageResourceId;
		// Passing true here also makes a catalog entry, which the adapter draws with its title
		// alone.
		this.isCatalog = isCatalog;
		this.subTitle = subTitle;
		this.title = title;
		this.showBottomBorder = showBottomBorder;
	}

	public Class getActivityClass() {
		return activityClass;
	}

	public int getImageResourceId() {
		return imageResourceId;
	}

	public boolean isCatalog() {
		return isCatalog;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public boolean isShowBottomBorder() {
		return showBottomBorder;
	}
}
