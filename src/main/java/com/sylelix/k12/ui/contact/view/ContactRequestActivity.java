/*
 * Shows incoming contact requests in a pull-to-refresh list and lets the user accept, reject or
 * delete them. On create it draws the cached requests at once, then starts a refresh a second
 * later. A refresh asks the contact service for requests, passing the stored start id. Results
 * come back later as bus events to the @Subscribe methods, and those methods redraw from the local
 * cache. The adapter, the empty-view footer and start are shared across these paths, and
 * refreshLocalData is the one place that sets the adapter's data and the footer.
 */
package com.sylelix.k12.ui.contact.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.R;
import com.sylelix.k12.event.contact.ContactRequestListResultEvent;
import com.sylelix.k12.event.contact.ContactRequestOpResultEvent;
import com.sylelix.k12.model.society.TSContactRequest;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.contact.presenter.ContactRequestAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ContactRequestActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener,
		ContactRequestAdapter.OnContactRequestActionListener, AdapterView.OnItemLongClickListener{

	@InjectView(R.id.lv_list)
	LoadMoreListView contactRequestLvList;

	@InjectView(R.id.lv_list_frame)
	PtrClassicFrameLayout contactRequestLvListFrame;

	ContactRequestAdapter contactRequestAdapter;
	EmptyView contact_request_empty_view;
	@Inject
	TSContactService contactService;

	/**
	 * Fills contactService, which every list load and request action below calls.
	 */
	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		// initData configures the bound list views straight away, so the layout set above must
		// provide lv_list and lv_list_frame.
		initData();
	}

	private void initListView() {
		// 为SweetHeader加入PtrFramLayout
		SweetHeaderView header = new SweetHeaderView(this);
		header.setUp(contactRequestLvListFrame);
		// 设置头部视图
		contactRequestLvListFrame.setHeaderView(header);
		contactRequestLvListFrame.addPtrUIHandler(header);
		// 关联刷新对象
		contactRequestLvListFrame.setLastUpdateTimeRelateObject(this);

		// A pull is allowed only when the list content can be pulled down, as PtrDefaultHandler
		// checks; a started refresh goes to loadRefresh.
		contactRequestLvListFrame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// 利用服务获取数据，返回 ContactRequestListResultEvent
				loadRefresh();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}
		});

		contactRequestLvList.setOnLoadMoreListener(this);
		contactRequestLvList.setOnItemClickListener(this);
		contactRequestLvList.setOnItemLongClickListener(this);
	}

	/**
	 * Id of the first cached request, set by refreshLocalData and sent with every refresh; it
	 * stays 0 while the cache is empty.
	 */
	long start = 0;
	private void initData() {
		initListView();
		contact_request_empty_view = new EmptyView(this);
		contact_request_empty_view.setValues(R.drawable.ic_newfriend,
				R.string.str_empty_request);
		// 读取本地数据，并显示
		refreshLocalData();
		// autoRefresh drives the same PtrHandler as a manual pull, so after 1000 ms this ends in
		// loadRefresh with the header shown.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				contactRequestLvListFrame.autoRefresh();
			}
		}, 1 * 1000);
	}

	private void loadRefresh() {
		
		//拉取新的朋友请求，通过订阅消息返回
		contactService.findRequestList(1, start);
	}

	//新的好友请求
	@Subscribe
	public void onContactRequestListResultEvent(
			ContactRequestListResultEvent event) {
		// Both the refresh header and the load-more footer are stopped before the result is
		// checked, so neither keeps spinning after a failure.
		contactRequestLvListFrame.refreshComplete();
		contactRequestLvList.onLoadMoreComplete(true, true);
		if (event.getException() == null) {
			// Success!
			List<TSContactRequest> list = event.getList();
			// The event's list serves only as a signal; the screen is redrawn from
			// findRequestCaches, so a null or empty result leaves the list as shown.
			if (list != null && list.size() != 0) {
				// 显示到列表
				refreshLocalData();
			}
		} else {
			toast("获取新朋友列表失败，请检查网络");
		}
	}

	@Override
	public void accept(TSContactRequest contactRequest) {
		// The progress toast stays up until onContactRequestOpResultEvent closes it with success
		// or error.
		toastLoad("正在处理...");
		contactService.acceptRequest(contactRequest);
	}
	
	
	/**
	 * Load more and plain item clicks do nothing; rows are acted on through the adapter's accept
	 * callback and the long-press menu.
	 */
	@Override
	public void onLoadMore() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Subscribe
	public void onContactRequestOpResultEvent(ContactRequestOpResultEvent event) {
		Timber.d("%s, ContactRequestOpResultEvent=%s", this, event);
		// On success the list is reread from the cache so the handled request shows its new state.
		if (event.isSuccess()) {
			toastLoadSuccess();
			refreshLocalData();
		} else {
			toastLoadError();
			toast("操作失败，请稍候再试");
		}
	}

	private void refreshLocalData(){
		List<TSContactRequest> contactList = contactService
				.findRequestCaches();
		Timber.d("%s, 本地读取 size=%s", this, contactList.size());
		// 最新的请求在前
		if (contactList.size() > 0) {
			start = contactList.get(0).getId();
		}
		// On the first call the empty footer is added before setAdapter, because older ListView
		// versions reject addFooterView after an adapter is set.
		if (contactRequestAdapter == null) {
			contactRequestAdapter = new ContactRequestAdapter(this,
					contactList, this);
			contactRequestLvList.addFooterView(contact_request_empty_view);
			contactRequestLvList.setAdapter(contactRequestAdapter);
		} else {
			contactRequestAdapter.setDataList(contactList);
			contactRequestLvList.invalidate();
		}
		Timber.d("%s, contactRequestAdapter.getCount()=%s", this,
				contactRequestAdapter.getCount());
		// The empty view is shown only when there are no items. Zero items and no footer adds it;
		// three items with a footer present removes it.
		if (contactRequestAdapter.getCount() == 0
				&& contactRequestLvList.getFooterViewsCount() == 0) {
			contactRequestLvList.addFooterView(contact_request_empty_view);
			contactRequestLvList.invalidate();
		} else if (contactRequestAdapter.getCount() > 0 && contactRequestLvList.getFooterViewsCount()>0) {
			contactRequestLvList.removeFooterView(contact_request_empty_view);
			contactRequestLvList.invalidate();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// The menu has one entry, so which 0 is the only case that calls delete.
		final String[] opItems = { "删除" };
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setItems(opItems, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							delete(position);
							break;
						default:
							break;
						}
					}

				}).create();
		alertDialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	protected void delete(int position) {
		// Out-of-range positions are ignored, so a stale position cannot reach getItem.
		if (position < 0 || position >= contactRequestAdapter.getCount()) {
			return;
		}
		TSContactRequest contactRequest = (TSContactRequest) contactRequestAdapter.getItem(position);
		// An unconfirmed request (confirmed 0) is rejected through the service. Any other request
		// is removed from local storage and the list is redrawn at once.
		if(contactRequest.getConfirmed() == 0){
			reject(contactRequest);
		}else{
			//本地删除申请信息
			contactService.removeRequest(contactRequest);
			refreshLocalData();
		}
	}
	
	protected void reject(TSContactRequest contactRequest) {
		contactService.rejectRequest(contactRequest);
	}
}
