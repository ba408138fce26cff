/*
 * Shows a list of ways either to join a class or to add a child, chosen by an int intent extra,
 * and opens the page for the tapped way. onCreate builds the header view, picks the row list by
 * the role flags in GlobalVars, then lets initDatas wire header, adapter and click listener to the
 * list. Tapping a scan row starts QRScanPresenter, whose result comes back through
 * onQRScanCompleted and, when adding a child, ends as a PersonFamilyBindResultEvent. finishThis is
 * the shared exit path: it either simply finishes or, when no back button is shown, routes to the
 * class or family page.
 */
package com.sylelix.k12.ui.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.zxing.client.android.CaptureActivity;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.common.QRScanResultEvent;
import com.sylelix.k12.event.person.PersonFamilyBindResultEvent;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.QRScanPresenter;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.my.view.MyClassActivity;
import com.sylelix.k12.ui.my.view.MyFamilyActivity;
import com.sylelix.k12.ui.my.view.MyFamilyChildCreateActivity;
import com.sylelix.k12.ui.setting.presenter.SelectMethodAdapter;
import com.sylelix.k12.ui.setting.presenter.SelectMethodModel;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 选择加入班级或添加小孩的方式的Activity
 */
public class SelectMethodActivity extends BaseActivity implements
		android.widget.AdapterView.OnItemClickListener,
		QRScanPresenter.onQRScanListener,
		LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

	/**
	 * Intent extra key selecting the mode; its value is this class's name followed by
	 * ":selectMethodType".
	 */
	public static final String SELECT_METHOD_type = SelectMethodActivity.class
			.getName() + ":selectMethodType";

	/**
	 * 要选择的是加入班级
	 */
	public static final int SELECT_METHOD_type_joinClass = 1;
	/**
	 * 要选择的是创建小孩
	 */
	public static final int SELECT_METHOD_type_createChild = 2;
	/**
	 * One of the two SELECT_METHOD_type_ constants, read once in onCreate and used again to route
	 * QR scan results.
	 */
	private int selectType;

	/**
	 * Extras of the launching intent with the back-button flag set, copied into every bundle for
	 * pages opened from here; null when the intent has no extras.
	 */
	private Bundle extras;

	@InjectView(R.id.joinClassMethod_nav_header)
	LayoutNavEditHeader joinClassMethodNavHeaderEdit;
	private String navHeaderTitle;
	/**
	 * False hides the header's left item, makes back call exitApp, and makes finishThis route on
	 * to the class or family page.
	 */
	boolean showNavBackBtn;

	@InjectView(R.id.settingJoinClassMethod_lv_data_list)
	ListView settingJoinClassMethodLvDataList;
	/**
	 * List header view, created in onCreate before the row lists because both list builders set
	 * its title.
	 */
	LayoutSelectMethodHeader joinClassMethodHeader;
	private List<SelectMethodModel> selectMethodModelList;
	private SelectMethodAdapter selectMethodAdapter;

	QRScanPresenter qrScanPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_select_method);

		// Must exist before getJoinClassModelList or getCreateChildModelList runs, since both call
		// setTitle on it.
		joinClassMethodHeader = new LayoutSelectMethodHeader(this);
		joinClassMethodNavHeaderEdit.setHeaderEditItemClickListener(this);

		// A launch without this extra falls back to join-class mode.
		selectType = getIntent().getIntExtra(SELECT_METHOD_type,
				SELECT_METHOD_type_joinClass);

		if (SELECT_METHOD_type_joinClass == selectType) {
			selectMethodModelList = getJoinClassModelList();
			navHeaderTitle = getResourceText(R.string.myClass_btn_title);
		} else if (SELECT_METHOD_type_createChild == selectType) {
			// Only parents may add a child; anyone else leaves at once, and the return stops
			// onCreate before initDatas uses the unset list.
			if (!GlobalVars.isParent) {
				finish();
				return;
			}
			selectMethodModelList = getCreateChildModelList();
			navHeaderTitle = getResourceText(R.string.myFamily_btn_title);
		} else {
			// 只有两个模式可以选择
			finish();
			return;
		}

		extras = getIntent().getExtras();

		// 由此打开的后续页面都显示后退按钮
		if (extras != null) {
			extras.putBoolean(ActivityCodeFlags.INTENT_BTN_BACK_SHOW, true);
		}

		initDatas();

	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onBackKeyClick() {
		// With the back button hidden, back calls exitApp instead of only closing this page.
		if (showNavBackBtn) {
			finish();
		} else {
			System.currentTimeMillis();
			exitApp();
		}
	}

	private void initDatas() {
		joinClassMethodNavHeaderEdit.setTitle(navHeaderTitle);
		// Defaults to true, so a launch without the flag shows the back button; only an explicit
		// false hides the left header item.
		showNavBackBtn = getIntent().getBooleanExtra(
				ActivityCodeFlags.INTENT_BTN_BACK_SHOW, true);
		if (!showNavBackBtn) {
			joinClassMethodNavHeaderEdit.hideLeftItem();
		}

		selectMethodAdapter = new SelectMethodAdapter(this,
				selectMethodModelList);
		// Added before setAdapter, as older ListView versions require; the header takes position 0
		// and shifts every row down by one, which onItemClick undoes.
		settingJoinClassMethodLvDataList.addHeaderView(joinClassMethodHeader);
		settingJoinClassMethodLvDataList.setAdapter(selectMethodAdapter);
		settingJoinClassMethodLvDataList.setOnItemClickListener(this);
	}

	/**
	 * 为家长创建添加小孩选项菜单
	 */
	protected List<SelectMethodModel> getCreateChildModelList() {
		Timber.d("%s, getCreateChildModelList GlobalVars.toStr()=%s", this,
				GlobalVars.toStr());
		joinClassMethodHeader.setTitle("开始添加我的小孩", "获取孩子们在糖堂的最新动态");
		// Four rows in pairs, each a one-string row followed by its action row: create a new
		// account for the child, then scan the child's code.
		List<SelectMethodModel> modelList = new ArrayList<SelectMethodModel>(4);
		modelList.add(new SelectMethodModel("我的孩子还没有糖堂帐号:"));
		modelList.add(new SelectMethodModel(
				MyFamilyChildCreateActivity.class, R.drawable.ic_new_child,
				false, "填写孩子信息", "为孩子创建糖堂帐号", false));
		modelList.add(new SelectMethodModel("我的孩子已有糖堂帐号:"));
		modelList.add(new SelectMethodModel(
				CaptureActivity.class, R.drawable.ic_scan, false,
				"面对面扫孩子的糖堂二维码来添加", "扫描二维码", false));
		return modelList;
	}

	/**
	 * 为教师、家长、学生创建加入班级选项菜单
	 */
	protected List<SelectMethodModel> getJoinClassModelList() {
		Timber.d("%s, getJoinClassModelList GlobalVars.toStr()=%s", this,
				GlobalVars.toStr());
		List<SelectMethodModel> modelList = new ArrayList<SelectMethodModel>();
		// Checked teacher, parent, student in that order, so the first true flag picks the list;
		// with none set the list stays empty and the header gets no title. Teachers get seven rows
		// including creating a class; parents and students get five, in phone, number, scan order.
		if (GlobalVars.isTeacher) {
			joinClassMethodHeader.setTitle("开始添加我的班级", "与同事、家长、学生保持联系");
			modelList.add(new SelectMethodModel("我还没加入到任何班级"));
			modelList.add(new SelectMethodModel(
					SettingCreateClassActivity.class,
					R.drawable.ic_new_class, false, "选择学校、班级等信息来创建",
					"查找并加入学校", false));
			modelList.add(new SelectMethodModel("我知道班号、班级二维码"));
			modelList.add(new SelectMethodModel(
					SettingJoinClassByIdNoActivity.class, R.drawable.ic_new_id,
					false, "请输入6位及以上数字编号加入", "输入班级编号加入", true));
			modelList.add(new SelectMethodModel(
					CaptureActivity.class, R.drawable.ic_scan, false,
					"面对面扫班级名片二维码加入", "扫描班级二维码加入", false));
			modelList.add(new SelectMethodModel("我知道班主任手机号码"));
			modelList.add(new SelectMethodModel(
					JoinClassByPhoneActivity.class, R.drawable.ic_contect, false,
					"可从通讯录查找", "输入班主任的手机号码", false));
		} else if (GlobalVars.isParent) {
			joinClassMethodHeader.setTitle("为孩子添加班级信息", "与孩子老师、其他家长保持联系");
			modelList.add(new SelectMethodModel("我知道班主任手机号码"));
			modelList.add(new SelectMethodModel(
					JoinClassByPhoneActivity.class, R.drawable.ic_contect, false,
					"可从通讯录查找", "输入班主任的手机号码", false));
			modelList.add(new SelectMethodModel("已知道孩子班号、班级二维码"));
			modelList.add(new SelectMethodModel(
					SettingJoinClassByIdNoActivity.class, R.drawable.ic_new_id,
					false, "请输入6位及以上数字编号加入", "输入班级编号加入", true));
			modelList.add(new SelectMethodModel(
					CaptureActivity.class, R.drawable.ic_scan, false,
					"面对面扫班级名片二维码加入", "扫描班级二维码加入", false));
		} else if (GlobalVars.isStudent) {
			joinClassMethodHeader.setTitle("赶紧加入班级吧", "与老师、同学保持联系");
			modelList.add(new SelectMethodModel("我知道班主任手机号码"));
			modelList.add(new SelectMethodModel(
					JoinClassByPhoneActivity.class, R.drawable.ic_contect, false,
					"可从通讯录查找", "输入班主任的手机号码", false));
			modelList.add(new SelectMethodModel("已知道班号、班级二维码"));
			modelList.add(new SelectMethodModel(
					SettingJoinClassByIdNoActivity.class, R.drawable.ic_new_id,
					false, "请输入6位及以上数字编号加入", "输入班级编号加入", true));
			modelList.add(new SelectMethodModel(
					CaptureActivity.class, R.drawable.ic_scan, false,
					"面对面扫班级名片二维码加入", "扫描班级二维码加入", false));
		}
		return modelList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header view, so the adapter index is position minus one; tapping
		// position 3 reads item 2.
		if (position == 0) {
			// 点击在头部
			return;
		}
		Object obj = selectMethodAdapter.getItem(position - 1);
		if (obj != null) {
			SelectMethodModel model = (SelectMethodModel) obj;
			// Rows with no activity class do nothing when tapped.
			if (model.getActivityClass() != null) {
				// The scan row does not open CaptureActivity directly; QRScanPresenter starts the
				// scan and reports back through onQRScanCompleted.
				if (model.getActivityClass().equals(CaptureActivity.class)) {
					qrScanPresenter.start(this, this);
				} else {
					Bundle bundle = new Bundle();
					// Copying the launch extras passes the back-button flag and any caller values
					// on to the next page.
					if (extras != null) {
						bundle.putAll(extras);
					}
					// 设置返回显示的标题
					bundle.putString(ActivityCodeFlags.INTENT_BTN_BACK_TITLE,
							navHeaderTitle);

					startMyActivity(model.getActivityClass(), bundle);
				}
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Timber.d("%s, onNewIntent intent=%s", this, intent);
		// Runs when this activity is started again while already running; only a
		// FLAG_ACTIVITY_CLEAR_TOP intent ends it, handing that intent's extras to finishThis.
		if ((Intent.FLAG_ACTIVITY_CLEAR_TOP & intent.getFlags()) != 0) {
			Timber.d("%s, onNewIntent Intent.FLAG_ACTIVITY_CLEAR_TOP", this);
			// 跳到"我的班级"或者"我的家庭"
			finishThis(intent.getExtras());
		}
	}

	/**
	 * 当二维码扫描自动关闭后，会调到这里
	 */
	@Override
	public void onQRScanCompleted(QRScanResultEvent event) {
		Timber.d("%s, QRScanResultEvent=%s", this, event);
		// Needs both no exception and a success flag; the result is then routed by the mode fixed
		// in onCreate.
		if (event.getException() == null && event.isSuccess()) {

			if (SELECT_METHOD_type_joinClass == this.selectType) {
				handleJoinClassScanResult(event);
			} else if (SELECT_METHOD_type_createChild == this.selectType) {
				handleCreateChildScanResult(event);
			}

		} else {
			// 提示说识别出错
			toast("扫描出现错误，请稍候再试");
		}
	}

	/**
	 * 处理为"我的班级"扫描二维码加入班级的结果
	 */
	private void handleJoinClassScanResult(QRScanResultEvent event) {
		// Only a class code is acted on; any other code type is ignored without a message, and the
		// scanned number reaches the join-by-number page as INTENT_PARAM_idNo.
		if ("class".equals(event.getType())) {
			// 转到按班级编号加入的页面
			Bundle bundle = new Bundle();
			if (extras != null) {
				bundle.putAll(extras);
			}

			bundle.putString(ActivityCodeFlags.INTENT_PARAM_idNo,
					event.getIdNo());
			// 设置返回显示的标题
			bundle.putString(ActivityCodeFlags.INTENT_BTN_BACK_TITLE,
					getResourceText(R.string.myClass_btn_title));

			startMyActivity(SettingJoinClassByIdNoActivity.class, bundle);
		}
	}

	/**
	 * 处理为"我的小孩"扫描二维码加入的结果
	 */
	private void handleCreateChildScanResult(QRScanResultEvent event) {
		// Only a person code is handled; the loading toast stays up until
		// onPersonFamilyBindResultEvent replaces it with success or error.
		if ("person".equals(event.getType())) {
			toastLoad("正在处理...");
			// The outcome arrives later as a PersonFamilyBindResultEvent rather than as a return
			// value.
			personService.bindFamilyWithId(event.getUserId(), 0);
		}
	}

	@Subscribe
	public void onPersonFamilyBindResultEvent(
			PersonFamilyBindResultEvent event) {
		Timber.d("%s, PersonFamilyBindResultEvent=%s", this, event);

		// Success needs both no exception and a returned account; anything else is reported as a
		// failure.
		if (event.getException() == null && event.getAccount() != null) {
			toastLoadSuccess();
			// 绑定对方，请求成功
			toast("已绑定家庭成员");

			finishThis(null);
		} else {
			// 出现异常或获取不到数据
			toastLoadError();
			toast(getResourceText(R.string.personBind_nearby_msg_fail));
		}

	}

	public void finishThis(Bundle bundle) {
		// With the back button shown, closing is enough; otherwise teachers go to MyClassActivity
		// and parents to MyFamilyActivity carrying the given extras, while a student only gets
		// finish.
		if (showNavBackBtn) {
			finish();
		} else {
			// 跳到"我的班级"或者"我的家庭"
			if (GlobalVars.isTeacher) {
				Intent ret = new Intent(SelectMethodActivity.this,
						MyClassActivity.class);
				if (bundle != null) {
					ret.putExtras(bundle);
				}
				startActivity(ret);
			} else if (GlobalVars.isParent) {
				Intent ret = new Intent(SelectMethodActivity.this,
						MyFamilyActivity.class);
				if (bundle != null) {
					ret.putExtras(bundle);
				}
				startActivity(ret);
			}
			finish();
		}
	}

	@Override
	public void onHeaderEditLeftItemClick(View view) {
		// Uses the same exit rules as a successful bind, through finishThis with no extras.
		finishThis(null);
	}

	@Override
	public void onHeaderEditRightItemClick(View view) {

	}
}
