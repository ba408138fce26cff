/*
 * Shows the notices tab: a pull-to-refresh, load-more list of notices, filled first from the local
 * cache and then from notice service requests, with an empty view and an optional banner header.
 * Construction inflates the layout, registers on the event bus, wires the list and adapter, and
 * loads the first cached page, which also requests an archive check; detaching unregisters.
 * Pull-to-refresh and tab selection ask the service for page 1 by role, and
 * onNoticeListResultEvent prepends or appends the result; other notice and classroom events reload
 * the cache or patch single rows. The last archive check code, held in code, decides whether the
 * banner shows and what the empty view's button does.
 */
package com.sylelix.k12.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.event.EventBus;
import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountCheckArchivesResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomAddResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomBindResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoUpdateEvent;
import com.sylelix.k12.event.classroom.ClassRoomQuitResultEvent;
import com.sylelix.k12.event.common.LayoutTabItemSelectedEvent;
import com.sylelix.k12.event.notice.NoticeInfoUpdateEvent;
import com.sylelix.k12.event.notice.NoticeListResultEvent;
import com.sylelix.k12.event.notice.NoticeMemberDeleteEvent;
import com.sylelix.k12.event.notice.NoticeMemberOpResultEvent;
import com.sylelix.k12.event.notice.NoticeOpResultEvent;
import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LayoutBanners;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.my.view.MyFamilyActivity;
import com.sylelix.k12.ui.news.presenter.NewsListAdapter;
import com.sylelix.k12.ui.news.view.NewsAddActivity;
import com.sylelix.k12.ui.news.view.NewsDetailActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class NewsLayout extends BaseLayout implements
		AdapterView.OnItemClickListener, LayoutBanners.LayoutBannersClickListener, LoadMoreListView.OnLoadMoreListener {

	@InjectView(R.id.news_lv_list)
	LoadMoreListView newsLvList;
	@InjectView(R.id.news_lv_list_frame)
	PtrClassicFrameLayout newsLvListFrame;
	@InjectView(R.id.news_lv_emptyview)
	EmptyView newsLvEmptyView;
	/**
	 * Created once in initListView and reused; every loader and event handler after construction
	 * relies on it being non-null.
	 */
	private NewsListAdapter newsListAdapter = null;
	/**
	 * Non-null only between addBannersView and removeBannersView, so it also records whether the
	 * banner header is in the list.
	 */
	private LayoutBanners layoutBanners = null;
	/**
	 * Last check code parsed in onAccountCheckArchivesResultEvent; the starting value of 200 means
	 * no banner and a working add button on the empty view until a check reports another value.
	 */
	private int code = 200;
	
	@Inject
	TSNoticeService noticeService;
	@Inject
	TSStudentService studentService;
	@Inject
	TSPersonService personService;
	@Inject
	TSAccountService accountService;
	@Inject
	AppSession appSession;
	
	public NewsLayout(Context context) {
		super(context);
		initView();
	}
	
	public NewsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NewsLayout(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * The layout must be inflated before initListView and showOrHideEmptyView use its views, and
	 * the injected services must already be set because loadNewsCache calls noticeService and
	 * accountService. Registering on the bus first lets the archive check requested during the
	 * first cache load come back to this layout.
	 */
	private void initView() {
		inflate(R.layout.layout_news);

		EventBus.instance.register(this);
		
		initData();
		initListView();
		showOrHideEmptyView();
	}

	private void initData() {
	}

	/**
	 * The pull header starts a refresh only when the list content is scrolled to its top;
	 * onRefreshBegin only sends a request, and the spinner stops when onNoticeListResultEvent
	 * calls refreshComplete.
	 */
	private void initListView() {
		SweetHeaderView headerView = new SweetHeaderView(getContext());
		headerView.setUp(newsLvListFrame);
		newsLvListFrame.setHeaderView(headerView);
		newsLvListFrame.addPtrUIHandler(headerView);
		newsLvListFrame.setLastUpdateTimeRelateObject(this);
		newsLvListFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				onRefresh();
			}
		});
		newsLvList.setOnLoadMoreListener(this);
		newsLvList.setOnItemClickListener(this);
		
		if (null == newsListAdapter) {
			newsListAdapter = new NewsListAdapter(getContext());
		}
		newsLvList.setAdapter(newsListAdapter);
		
		// Cached notices fill the list straight away, before any server request is made.
		loadNewsCache(1);
	}
	
	/**
	 * The empty view is reconfigured every time it is shown, so the role flags in GlobalVars are
	 * read again on each check.
	 */
	private void showOrHideEmptyView() {
		if (null != newsListAdapter && newsListAdapter.getDataCount() > 0) {
			newsLvEmptyView.setVisibility(GONE);
		} else {
			initNewsLvEmptyView();			
			newsLvEmptyView.setVisibility(VISIBLE);
		}
	}
	
	private void initNewsLvEmptyView() {
		if (GlobalVars.isTeacher) {
			newsLvEmptyView.setValues(R.drawable.ic_news_lv_empty_image, R.string.news_lv_empty_message_19e, R.string.news_lv_empty_btn);
			// The listener reads code when it is clicked, not when it is set, so an archive result
			// that arrives later still decides between the toast and opening NewsAddActivity.
			newsLvEmptyView.setBtnOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(code == 60601) {//老师未认证
						toast(getString(R.string.news_toast));
					} else {
						startMyActivity(NewsAddActivity.class);		
					}
					
				}
			});
		} else {
			newsLvEmptyView.setValues(R.drawable.ic_news_lv_empty_image, R.string.news_lv_empty_message);
		}
	}
	
	/**
	 * Maps the four known check codes to message and button strings and passes the code to
	 * setType; any other non-200 code still gets a banner, but this switch sets no text on it.
	 */
	private void initBannersView() {
		if (null == layoutBanners) {
			layoutBanners = new LayoutBanners(getContext());
		}
		layoutBanners.setListener(this);
		switch(code) {
		case 60601:
			layoutBanners.setBannerTvMsg(R.string.news_toast);
			layoutBanners.setBannerBtnDo(R.string.layout_banners_do_19b);
			layoutBanners.setType(code);
			break;			
		case 60602:
			layoutBanners.setBannerTvMsg(R.string.layout_banners_msg_60602);
			layoutBanners.setBannerBtnDo(R.string.layout_banners_do);
			layoutBanners.setType(code);
			break;
		case 60603:
			layoutBanners.setBannerTvMsg(R.string.layout_banners_msg_60603);
			layoutBanners.setBannerBtnDo(R.string.layout_banners_do_190);
			layoutBanners.setType(code);
			break;
		case 60604:
			layoutBanners.setBannerTvMsg(R.string.layout_banners_msg_60604);
			layoutBanners.setBannerBtnDo(R.string.layout_banners_do_135);
			layoutBanners.setType(code);
			break;	

		}
	}
	
	private void removeBannersView() {
		if (null != layoutBanners) {
			newsLvList.removeHeaderView(layoutBanners);
			layoutBanners = null;
		}
	}
	
	/**
	 * The adapter is detached before addHeaderView and set again afterwards, because older Android
	 * ListView versions reject headers added after an adapter is set. The null check keeps at most
	 * one banner in the list.
	 */
	private void addBannersView() {
		if (null == layoutBanners) {
			resetListViewHeaderView();
			initBannersView();	
			newsLvList.setAdapter(null);
			newsLvList.addHeaderView(layoutBanners);
			newsLvList.setAdapter(newsListAdapter);
		}
	}
	
	private void resetListViewHeaderView() {
		int headerViewCount = newsLvList.getHeaderViewsCount();
		if (headerViewCount > 0) {
			removeBannersView();
		}
	}
	
	/**
	 * Page 1 queries the cache from the adapter's max cursor and prepends the rows; any other page
	 * queries from its min cursor and appends, so onLoadMore's page 2 continues from the bottom of
	 * the list. With no role flag set, list stays null and is still passed to the adapter. Each
	 * call ends by requesting an archive check.
	 */
	private void loadNewsCache(int page) {
		List list = null;
		if (page == 1) {
			if (GlobalVars.isTeacher) {
				list = noticeService.findCachedByTeacher(page, newsListAdapter.getCursorMax());
			} else if(GlobalVars.isStudent) {
				list = noticeService.findCachedByStudent(page, newsListAdapter.getCursorMax());
			} else if(GlobalVars.isParent) {
				list = noticeService.findCachedByParent(page, newsListAdapter.getCursorMax());
			}
			newsListAdapter.prepend(list);
		} else {
			if (GlobalVars.isTeacher) {
				list = noticeService.findCachedByTeacher(page, newsListAdapter.getCursorMin());
			} else if(GlobalVars.isStudent) {
				list = noticeService.findCachedByStudent(page, newsListAdapter.getCursorMin());
			} else if(GlobalVars.isParent) {
				list = noticeService.findCachedByParent(page, newsListAdapter.getCursorMin());
			}			
			newsListAdapter.append(list);
		}
		showOrHideEmptyView();
		doCheckArchives();
	}

	private void doCheckArchives() {
		accountService.checkArchives(2);
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	/**
	 * Registration happens only in the constructors, so once detached this instance receives no
	 * more bus events even if it is attached again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		EventBus.instance.unregister(this);
	}
	
	/**
	 * Both the pull-to-refresh and load-more indicators are stopped, and the success toast is
	 * shown, for every result, including one with total 0, which only logs its error code and
	 * message.
	 */
	@Subscribe
	public void onNoticeListResultEvent(NoticeListResultEvent event) {
		toastLoadSuccess();
		
		newsLvListFrame.refreshComplete();
		newsLvList.onLoadMoreComplete(true, true);
		
		// Page 1 results answer the max-cursor request from onRefresh and go to the top; other
		// pages go to the bottom.
		if (event.getTotal() > 0) {
			if (event.getPage() == 1) {
				newsListAdapter.prepend(event.getList());
			} else {
				newsListAdapter.append(event.getList());
			}
		} else {
			Timber.e("onHomeworkListResultEvent:%s,%s", 
				event.getErrorCode(), event.getMessage()
			);
		}	
		
		showOrHideEmptyView();
	}
	
	/**
	 * Only the changed notice is re-read from the cache and swapped into the adapter; the rest of
	 * the list is left as is.
	 */
	@Subscribe
	public void onNoticeInfoUpdateEvent(NoticeInfoUpdateEvent event) {
		if (event.isSuccess()) {
			TSNotice notice = noticeService.findByIdCached(
					event.getNoticeId());
			newsListAdapter.update(notice);
		}
	}
	
	@Subscribe
	public void onNoticeOpResultEvent(NoticeOpResultEvent event) {
		// Only a successful add reloads page 1 from the cache, which prepends the new notice;
		// other ops are ignored here.
		if (event.isSuccess() && event.getOp().equals("add")) {
			loadNewsCache(1);
		}
	}
	
	@Subscribe
	public void onNoticeMemberOpResultEvent(NoticeMemberOpResultEvent event) {
		// A confirmed member row is re-read from the cache so its new state replaces the old row.
		if (event.isSuccess() && event.getOp().equals("confirm")) {
			TSNoticeMember noticeMember = noticeService.findByMemberIdCached(
					event.getNoticeMemberId());
			newsListAdapter.update(noticeMember);
		}
	}
	
	@Subscribe
	public void onNoticeMemberDeleteEvent(NoticeMemberDeleteEvent event) {
		TSNoticeMember noticeMember = event.getNoticeMember();
		// Teachers keep every row; for others the row is removed only when the deleted member
		// belongs to the session's user from appSession. The empty view is rechecked in every
		// case.
		if (!GlobalVars.isTeacher && noticeMember != null && 
				noticeMember.getUserId() == appSession.get().getUserId()) {
			newsListAdapter.remove(noticeMember);
		}
		
		showOrHideEmptyView();
	}
	
	/**
	 * Each of the four classroom handlers reloads page 1 from the cache on success, which also
	 * re-runs the archive check.
	 */
	@Subscribe
	public void onClassRoomInfoUpdateEvent(ClassRoomInfoUpdateEvent event) {
		if (event.isSuccess()) {
			loadNewsCache(1);
		}
	}
	
	@Subscribe
	public void onClassRoomQuitResultEvent(ClassRoomQuitResultEvent event) {
		if (event.isSuccess()) {
			loadNewsCache(1);
		}
	}
	
	@Subscribe
	public void onClassRoomBindResultEvent(ClassRoomBindResultEvent event) {
		if (event.isSuccess()) {
			loadNewsCache(1);
		}
	}
	
	@Subscribe
	public void onClassRoomAddResultEvent(ClassRoomAddResultEvent event) {
		if (event.isSuccess()) {
			loadNewsCache(1);
		}
	}
	
	@Subscribe
	public void onLayoutTabItemSelectedEvent(LayoutTabItemSelectedEvent event) {
		// When the tag id is 2, a fresh page 1 is requested from the server and the archives are
		// checked again, so the banner follows the latest state.
		if (event.getTagId() == 2) {
			onRefresh();
			doCheckArchives();
		}
	}
	
	@Subscribe
	public void onAccountCheckArchivesResultEvent(AccountCheckArchivesResultEvent event) {
		if(!event.hasError() && event.getTagId() == 2) {
			// The local code shadows the field, hence this.code. parseInt throws
			// NumberFormatException on a null or non-numeric check code. Example: "60602" gives
			// 60602, which is not 200, so addBannersView runs; "200" removes any banner.
			String code = event.getCheckCode();
			this.code = Integer.parseInt(code);
			if(this.code == 200) {//完全
				removeBannersView();
			} else {
				addBannersView();//显示提示
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Rows carry their model under R.id.tag_object; a member row stores both the member and
		// its notice in FlashBucket before NewsDetailActivity starts. A null tag does nothing, and
		// a tag of any other type opens the detail screen without storing anything.
		Object object = view.getTag(R.id.tag_object);
		if (object != null) {
			if (object instanceof TSNotice) {
				TSNotice notice = (TSNotice) object;
				FlashBucket.instance.put("notice", notice);
			} else if (object instanceof TSNoticeMember) {
				TSNoticeMember noticeMember = (TSNoticeMember) object;
				FlashBucket.instance.put("notice_member", noticeMember);
				FlashBucket.instance.put("notice", noticeMember.getNotice());
			}
			intentToNewsDetail();
		}		
	}
	
	private void intentToNewsDetail() {
		startMyActivity(NewsDetailActivity.class);
	}

	/**
	 * Requests page 1 from the adapter's max cursor for the current role; the list changes only
	 * when onNoticeListResultEvent handles the result. With no role flag set, nothing is
	 * requested.
	 */
	public void onRefresh() {
		if (GlobalVars.isTeacher) {
			noticeService.findByTeacher(1, newsListAdapter.getCursorMax());
		} else if(GlobalVars.isStudent) {
			noticeService.findByStudent(1, newsListAdapter.getCursorMax());
		} else if(GlobalVars.isParent) {
			noticeService.findByParent(1, newsListAdapter.getCursorMax());
		}
	}

	@Override
	public void onLoadMore() {
		loadNewsCache(2);
		newsLvList.onLoadMoreComplete(true, true);
	}
	
	@Override
	public void onBannerCloseClick() {
		removeBannersView();
	}

	@Override
	public void onBannerDoClick(View view) {
		Object tag = view.getTag();
		if (tag!=null) {
			int code = (Integer) tag;
			switch (code) {
			case 60603:
				Bundle bundle1 = new Bundle();
				startMyActivity(SelectMethodActivity.class,bundle1,false);
				break;
			case 60602:
				Bundle bundle2 = new Bundle();
				bundle2.putInt(SelectMethodActivity.SELECT_METHOD_type, SelectMethodActivity.SELECT_METHOD_type_createChild);
				startMyActivity(SelectMethodActivity.class, bundle2, false);
				break;
			case 60604://学生或家庭为空
				startMyActivity(MyFamilyActivity.class);
				break;
			case 60601://老师未认证
				startMyActivity(SelectMethodActivity.class, new Bundle(), false);
				break;
			}
		}
	};
}
