/*
 * Drives the first step of publishing or editing a question by filling an OrderlyView with chained
 * choice groups chosen by the user config's fenlei_id. initComponents wires the view, onResume
 * seeds the starting groups once (guarded by bFirst), and the selection listeners swap in later
 * groups when an earlier choice changes, fetching per-province year lists from the server and
 * caching them in yearMaps. Next copies the checked texts into the question's search1 to search3
 * and moves to OrderlyPublishTwoFragment, either directly or after loading a random question. In
 * edit mode the question must be set beforehand, and onResume preselects groups from its stored
 * search values.
 */
package com.zalvolin.mla.app.fragment.publish;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.zalvolin.android.base.BaseFragmentActicity;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.entity.YearEntity;
import com.zalvolin.mla.orderly.widget.ChooseItemEntity;
import com.zalvolin.mla.orderly.widget.DataTest;
import com.zalvolin.mla.orderly.widget.Group;
import com.zalvolin.mla.orderly.widget.OrderlyView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持有序选择View的第一阶段,默认是发布状态，可修改成员变量curModel的枚举值切换。
 * 
 */
public class OrderlyPublishOneFragment extends BaseMLAFragment {
	private Button btnNext;
	/**
	 * Starting groups handed to odv; filled once in onResume or by the edit helpers, and cleared
	 * and refilled by the reset button.
	 */
	private List<ChooseItemEntity> groups;
	private OrderlyView odv;
	private QuestionEntity question;
	/**
	 * Publish makes initComponents create a fresh question of type "2"; any other value keeps the
	 * question from setQuestion, hides Next and preselects from its search fields.
	 */
	private EnglishPublishOneFragment.Model curModel = EnglishPublishOneFragment.Model.publish;
	// 如果是编辑状态，该属性代表需要替换的题目信息的那一项
	private int editType = -1;
	/** 通过省来存储年份的Group */
	private Map<String, ChooseItemEntity> yearMaps;
	/**
	 * Shared by each year group built in turnYearEntityToGroup, so year lists come out newest
	 * first.
	 */
	private TimeComparator comparator = new TimeComparator();
	/**
	 * Makes onResume build the starting groups only on the first resume of this instance, so later
	 * resumes do not append the same groups again.
	 */
	private boolean bFirst = true;

	/**
	 * Only 0 makes the edit helpers pass true as the last DataTest argument; the default -1 passes
	 * false everywhere except the fixed true calls.
	 */
	public void setEditType(int editType) {
		this.editType = editType;
	}

	public void setCurModel(EnglishPublishOneFragment.Model curModel) {
		this.curModel = curModel;
	}

	/**
	 * Needed before onResume in edit mode, which reads the search fields from this object; in
	 * publish mode initComponents replaces it.
	 */
	public void setQuestion(QuestionEntity question) {
		this.question = question;

	}
	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_orderly_publish_one;
	}

	@Override
	public void initComponents(View view) {
		if (curModel == EnglishPublishOneFragment.Model.publish) {
			question = new QuestionEntity();
			question.setType("2");
		}
		odv = (OrderlyView) view.findViewById(R.id.odv);
		btnNext = (Button) view.findViewById(R.id.btnNext);
		groups = new ArrayList<ChooseItemEntity>();

		switch (AppConfig.getIntance().getUserConfig().fenlei_id) {
		case 5:
			makeGongkaoListener();
			break;
		case 7:
			makeLingxuanListener();
			break;

		default:
			break;
		}

		// Reset rebuilds the same starting groups that onResume seeds in publish mode; for
		// fenlei_id 5 the tag goes back to 国考 to match the 国考 list placed as the second group.
		odv.setResetListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				groups.clear();
				switch (AppConfig.getIntance().getUserConfig().fenlei_id) {
				case 5:
					groups.add(DataTest.getFirstEntityShenkaoFabu(true));
					groups.add(DataTest.getGuokaoEntityFabu(true));
					odv.setTag("国考");
					break;
				case 6:
					groups.add(DataTest.getShenkaoEntityFabu(true));
					groups.add(DataTest.getTimeEntityContainsEalyerFabu(true));
					break;
				case 7:
					groups.add(DataTest.getFirstEntityLingxuanFabu(true));
					groups.add(DataTest.getTimeEntityContainsEalyerFabu(true));
					break;

				default:
					break;
				}

				// groups was cleared first, so the view restarts from the fresh entries instead of
				// appending to the old ones.
				odv.setBeginGroups(groups, true);
				odv.reflush();
			}
		});
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checked texts come back in group order, so index 0 fills search1, 1 fills
				// search2 and 2 fills search3; e.g. checks [a, b, c] set all three, while a single
				// check sets only search1 and leaves the others as they were.
				List<String> checkContents = odv.getCheckedContent();
				if (checkContents != null && checkContents.size() > 0) {
					if (checkContents.size() >= 3) {
						question.setSearch3(checkContents.get(2));
					}
					if (checkContents.size() >= 2) {
						question.setSearch2(checkContents.get(1));
					}
					if (checkContents.size() >= 1) {
						question.setSearch1(checkContents.get(0));
					}
				}
				// 如果不是模拟，获取随机题目,并转向编辑第二阶段
				if (AppConfig.getIntance().getUserConfig().fenlei_id == 5 && !question.getSearch1().equals("模拟")) {
					getRandomQuestion();
				} else {
					// Otherwise the same question object goes to step two and this step is kept on
					// the back stack as "two", so Back returns here.
					BaseFragmentActicity bfActivity = (BaseFragmentActicity) mActivity;
					FragmentManager fm = bfActivity.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					OrderlyPublishTwoFragment orderlyTwoFragment = new OrderlyPublishTwoFragment();
					orderlyTwoFragment.setQuestion(question);
					ft.replace(R.id.flContent, orderlyTwoFragment);
					ft.addToBackStack("two");
					ft.commit();
				}

			}
		});
	}

	/**
	 * For fenlei_id 5, group 0 holds 国考, 省考 or 模拟 and decides what follows. 国考 and 模拟 drop group 2
	 * and put a fixed list at group 1; 省考 puts the province list at group 1 and the 北京 year list
	 * at group 2, from yearMaps or fetched. A province picked in group 1 while the tag is 省考 loads
	 * that province's years into group 2, except for 全部.
	 */
	private void makeGongkaoListener() {
		odv.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {

			@Override
			public void onCheckPositionChanged(int groupId, int itemId, int position, boolean bReflush) {
				String content = odv.getItemByid(groupId, itemId, position);
				if (!TextUtils.isEmpty(content)) {
					if (groupId == 0) {
						if (content.equals("国考")) {
							odv.setTag("国考");
							// Drops the year group a previous 省考 choice may have added, leaving
							// only groups 0 and 1 for 国考.
							odv.removeEntity(groupId + 2);
							odv.replaceOrAddEntity(groupId + 1, DataTest.getGuokaoEntityFabu(true));
							if (bReflush) {
								odv.reflush();
							}
						} else if (content.equals("省考")) {
							odv.setTag("省考");
							odv.replaceOrAddEntity(groupId + 1, DataTest.getShenkaoEntityFabu(true));

							// 默认选中第一项的北京年份
							if (yearMaps != null && yearMaps.get("北京") != null) {
								ChooseItemEntity entity = yearMaps.get("北京");
								odv.replaceOrAddEntity(groupId + 2, entity);
								// With groups 0, 1 and the year group at 2 in place, the effective
								// index becomes groupId + 3 = 3, one past the year group.
								odv.setEffectiveIndex(groupId + 3);
								odv.reflush();
							} else {
								if (yearMaps == null) {
									yearMaps = new HashMap<String, ChooseItemEntity>();
								}
								// On a cache miss the fetch runs through a callback; passing
								// groupId + 1 = 1 as the province group makes the years land at
								// group 2.
								getProvinceYear(groupId + 1, bReflush, "北京", "");
							}
						} else if (content.equals("模拟")) {
							odv.setTag("模拟");
							odv.removeEntity(groupId + 2);
							odv.replaceOrAddEntity(groupId + 1, DataTest.getMoniEntityFabu(true));
							if (bReflush) {
								odv.reflush();
							}
						}
					} else if (groupId == 1) {
						// The tag set from group 0 tells which list group 1 holds; only the 省考
						// province list triggers a year lookup.
						if (odv.getTag().equals("省考")) {
							if (!content.equals("全部")) {
								if (yearMaps != null && yearMaps.get(content) != null) {
									ChooseItemEntity entity = yearMaps.get(content);
									odv.replaceOrAddEntity(groupId + 1, entity);
									odv.setEffectiveIndex(groupId + 2);
									odv.reflush();
								} else {
									if (yearMaps == null) {
										yearMaps = new HashMap<String, ChooseItemEntity>();
									}
									// Here groupId is already the province group (1), so the
									// fetched years also land at group 2.
									getProvinceYear(groupId, bReflush, content, "");
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Fetches the year list for one province, converts it with turnYearEntityToGroup, caches it in
	 * yearMaps under the province and installs it at curGroupId + 1 with effective index
	 * curGroupId + 2, then redraws. Example: curGroupId 1 puts the years at group 2 and sets the
	 * index to 3. A network error, failed response, empty data or empty list only shows a toast
	 * and leaves the groups as they were.
	 */
	private void getProvinceYear(final int curGroupId, final boolean bReflash, final String province, final String mTime) {
		showProgressDialog("获取年份");

		MLAppBo.newInstance(mActivity).getProvinceYear(new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... obj) {

			}

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					String data = response.getData();
					if (!TextUtils.isEmpty(data)) {
						System.out.println(data);
						List<YearEntity> yearEntitys = JsonUtil.jsonToArray(data, YearEntity[].class);
						ChooseItemEntity entity = turnYearEntityToGroup(yearEntitys, true);
						if (entity == null) {
							ToastUtil.showShort("获取年份失败");
							return;
						}
						if (yearMaps == null) {
							yearMaps = new HashMap<String, ChooseItemEntity>();
						}
						// Cached per province, so picking the same province again uses the stored
						// group without a request.
						yearMaps.put(province, entity);
						boolean bMatch = false;
						// mTime is the year stored in the question when editing; the loop looks
						// for it in the fetched list, and with or without a match the fetched
						// group is installed and redrawn.
						if (!TextUtils.isEmpty(mTime)) {
							List<String> contents = entity.groups.get(0).contents;
							for (int i = 0; i < contents.size(); i++) {
								String content = contents.get(i);
								if (content.equals(mTime)) {
									odv.replaceOrAddEntity(curGroupId + 1, entity);
									odv.setEffectiveIndex(curGroupId + 2);
									odv.reflush();
									bMatch = true;
								}
							}
						}
						if (!bMatch) {
							odv.replaceOrAddEntity(curGroupId + 1, entity);
							odv.setEffectiveIndex(curGroupId + 2);
							odv.reflush();
						}
					} else {
						ToastUtil.showShort("获取年份失败");
					}
				} else {
					ToastUtil.showShort("获取年份失败");
				}
			}
		}, province);
	}

	/**
	 * Builds one group holding each show_name except 全部, sorted by the shared comparator and laid
	 * out in 3 columns. Returns null for a null or empty list, which the caller reports as a
	 * failure; a list made only of 全部 entries yields an entity with an empty group rather than
	 * null.
	 */
	private ChooseItemEntity turnYearEntityToGroup(List<YearEntity> yearEntity, boolean bCheckable) {
		if (yearEntity == null || yearEntity.size() == 0) {
			return null;
		}
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<Group>();
		entity.groups = groups;

		Group g = new Group();
		groups.add(g);

		g.contents = new ArrayList<String>();
		g.bTitleCanChecked = false;
		for (YearEntity year : yearEntity) {

			if (!year.getShow_name().equals("全部")) {
				g.contents.add(year.getShow_name());
			}

		}

		Collections.sort(g.contents, comparator);
		g.columnNum = 3;
		entity.bCheckable = bCheckable;
		return entity;
	}

	/**
	 * For fenlei_id 7, 中央 drops group 2 and puts the time list at group 1, while 省直 and 市直 put the
	 * province or 市直 list at group 1 and the time list at group 2. For those two the effective
	 * index 3 is set only when bReflush is true, together with the redraw.
	 */
	private void makeLingxuanListener() {
		odv.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {

			@Override
			public void onCheckPositionChanged(int groupId, int itemId, int position, boolean bReflush) {
				String content = odv.getItemByid(groupId, itemId, position);
				if (!TextUtils.isEmpty(content)) {
					if (groupId == 0) {
						if (content.equals("中央")) {

							odv.removeEntity(groupId + 2);
							odv.replaceOrAddEntity(groupId + 1, DataTest.getTimeEntityContainsEalyerFabu(true));
							if (bReflush) {
								odv.reflush();
							}
						} else if (content.equals("省直")) {

							odv.replaceOrAddEntity(groupId + 1, DataTest.getShenkaoEntityFabu(true));
							odv.replaceOrAddEntity(groupId + 2, DataTest.getTimeEntityContainsEalyerFabu(true));
							if (bReflush) {
								odv.setEffectiveIndex(3);
								odv.reflush();
							}
						} else if (content.equals("市直")) {

							odv.replaceOrAddEntity(groupId + 1, DataTest.getShizhiEntityFabu(true));
							odv.replaceOrAddEntity(groupId + 2, DataTest.getTimeEntityContainsEalyerFabu(true));
							if (bReflush) {
								odv.setEffectiveIndex(3);
								odv.reflush();
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 将当前选中的选项写回题目的搜索条件
	 */
	public void editQuestionMaking() {
		// Same index-to-field mapping as the Next handler, without navigation or a server call;
		// fewer than three checks leave the higher search fields untouched.
		List<String> checkContents = odv.getCheckedContent();
		if (checkContents != null && checkContents.size() > 0) {
			if (checkContents.size() >= 3) {
				question.setSearch3(checkContents.get(2));
			}
			if (checkContents.size() >= 2) {
				question.setSearch2(checkContents.get(1));
			}
			if (checkContents.size() >= 1) {
				question.setSearch1(checkContents.get(0));
			}
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (curModel == EnglishPublishOneFragment.Model.publish) {
			TopUtil.updateTitle(mActivity, R.id.top_title, "发布(1/3)");
			if (bFirst) {
				bFirst = false;
				switch (AppConfig.getIntance().getUserConfig().fenlei_id) {
				case 5:
					groups.add(DataTest.getFirstEntityShenkaoFabu(true));
					groups.add(DataTest.getGuokaoEntityFabu(true));
					odv.setTag("国考");
					break;
				case 6:
					groups.add(DataTest.getShenkaoEntityFabu(true));
					groups.add(DataTest.getTimeEntityContainsEalyerFabu(true));
					break;
				case 7:
					groups.add(DataTest.getFirstEntityLingxuanFabu(true));
					groups.add(DataTest.getTimeEntityContainsEalyerFabu(true));
					break;

				default:
					break;
				}
				odv.setBeginGroups(groups, true);
			}

		} else {
			// Hiding runs on each resume, before the bFirst check, so the buttons stay hidden
			// whenever the view is shown again.
			btnNext.setVisibility(View.GONE);
			String search1 = question.getSearch1();
			String search2 = question.getSearch2();
			String search3 = question.getSearch3();

			odv.hideResetButton();
			if (!bFirst) {
				return;
			}
			bFirst = false;
			switch (AppConfig.getIntance().getUserConfig().fenlei_id) {
			case 5:
				initGongkaoKeyUI(search1, search2, search3);
				break;
			case 6:
				initShiyeKeyUI(search1, search2);
				break;
			case 7:
				initLingxuanKeyUI(search1, search2, search3);
				break;

			default:
				break;
			}

		}
	}

	/**
	 * 根据题目的搜索条件初始化选中的选项
	 * 
	 * @param search1
	 * @param search2
	 * @param search3
	 */
	private void initGongkaoKeyUI(String search1, String search2, String search3) {
		// Empty search1 adds nothing and never calls setBeginGroups. 全部 shows the first group
		// unpreselected. Otherwise group 0 is preselected at index 0, 1 or 2 for 国考, 省考 or 模拟, and
		// search2 is looked up in that branch's list to preselect group 1; an empty or 全部 search2
		// adds the plain list, while a value not in the list adds no group 1.
		if (!TextUtils.isEmpty(search1)) {
			if (search1.equals("全部")) {
				groups.add(DataTest.getFirstEntityShenkaoFabu(editType == 0 ? true : false));
				odv.setBeginGroups(groups, true);
			} else {
				if (search1.equals("国考")) {
					groups.add(DataTest.getFirstEntityShenkao(0, 0, editType == 0 ? true : false));
					// 第二个地址项
					if (!TextUtils.isEmpty(search2) && !search2.equals("全部")) {
						Group group = DataTest.getGuokaoEntityFabu(true).groups.get(0);
						for (int i = 0; i < group.contents.size(); i++) {
							String content = group.contents.get(i);
							if (content.equals(search2)) {
								groups.add(DataTest.getGuokaoEntityFabu(0, i, editType == 0 ? true : false));
								break;
							}
						}
					} else {
						groups.add(DataTest.getGuokaoEntityFabu(editType == 0 ? true : false));
						
					}

					odv.setTag("国考");
				} else if (search1.equals("省考")) {
					groups.add(DataTest.getFirstEntityShenkaoFabu(0, 1, editType == 0 ? true : false));
					// 第二个地址项
					if (!TextUtils.isEmpty(search2) && !search2.equals("全部")) {
						// The province list has several sub-groups, so both indexes are searched
						// and the outer loop stops once bMatchSearch2 is set. A match also starts
						// the year fetch for that province with search3 as the year to look for,
						// and the fetched years are placed at group 2 when the request returns.
						List<Group> shenkaoGroups = DataTest.getShenkaoEntityFabu(true).groups;
						boolean bMatchSearch2 = false;
						for (int i = 0; i < shenkaoGroups.size() && !bMatchSearch2; i++) {
							Group group = shenkaoGroups.get(i);
							for (int j = 0; j < group.contents.size(); j++) {
								String content = group.contents.get(j);
								if (content.equals(search2)) {
									groups.add(DataTest.getShenkaoEntityFabu(i, j, editType == 0 ? true : false));
									bMatchSearch2 = true;
									getProvinceYear(1, true, content, search3);
									break;
								}
							}
						}
					} else {
						groups.add(DataTest.getShenkaoEntityFabu(editType == 0 ? true : false));
						
					}

					odv.setTag("省考");
				} else if (search1.equals("模拟")) {
					groups.add(DataTest.getFirstEntityShenkaoFabu(0, 2, editType == 0 ? true : false));
					// 第二个地址项
					if (!TextUtils.isEmpty(search2) && !search2.equals("全部")) {
						Group group = DataTest.getMoniEntityFabu(true).groups.get(0);
						for (int i = 0; i < group.contents.size(); i++) {
							String content = group.contents.get(i);
							if (content.equals(search2)) {
								groups.add(DataTest.getMoniEntityFabu(0, i, editType == 0 ? true : false));
								break;
							}
						}
					} else {
						groups.add(DataTest.getMoniEntityFabu(editType == 0 ? true : false));
						
					}

					odv.setTag("模拟");
				}
				odv.setBeginGroups(groups, true);
			}
		}

	}

	/**
	 * For fenlei_id 6, search1 is looked up across the province sub-groups to preselect group 0
	 * and search2 in the time list to preselect group 1. An unmatched search1 adds nothing for it,
	 * so the time list becomes the first group; an unmatched search2 adds no time group.
	 */
	private void initShiyeKeyUI(String search1, String search2) {
		if (!TextUtils.isEmpty(search1)) {
			if (search1.equals("全部")) {
				groups.add(DataTest.getShenkaoEntityFabu(editType == 0 ? true : false));
				odv.setBeginGroups(groups, true);
			} else {
				List<Group> shenkaoGroups = DataTest.getShenkaoEntityFabu(true).groups;
				boolean bMatchSearch2 = false;
				for (int i = 0; i < shenkaoGroups.size() && !bMatchSearch2; i++) {
					Group group = shenkaoGroups.get(i);
					for (int j = 0; j < group.contents.size(); j++) {
						String content = group.contents.get(j);
						if (content.equals(search1)) {
							groups.add(DataTest.getShenkaoEntityFabu(i, j, editType == 0 ? true : false));
							bMatchSearch2 = true;
							break;
						}
					}
				}
				// 第二个时间项
				if (!TextUtils.isEmpty(search2) && !search2.equals("全部")) {
					Group group = DataTest.getTimeEntityContainsEalyerFabu(true).groups.get(0);
					for (int i = 0; i < group.contents.size(); i++) {
						String content = group.contents.get(i);
						if (content.equals(search2)) {
							groups.add(DataTest.getTimeEntityContainsEalyerFabu(0, i, editType == 0 ? true : false));
							break;
						}
					}
				} else {
					groups.add(DataTest.getTimeEntityContainsEalyerFabu(editType == 0 ? true : false));
					
				}

				odv.setBeginGroups(groups, true);
			}
		}
	}

	/**
	 * For fenlei_id 7, search1 picks index 0, 1 or 2 of the first group for 中央, 省直 or 市直. 中央
	 * matches search2 in the time list; 省直 matches search2 in the province list and search3 in the
	 * time list; 市直 matches search2 in the 市直 list. If 省直 has no usable search2, the province list
	 * is added with true regardless of editType and no time group follows.
	 */
	private void initLingxuanKeyUI(String search1, String search2, String search3) {
		if (!TextUtils.isEmpty(search1)) {
			if (search1.equals("全部")) {
				groups.add(DataTest.getFirstEntityLingxuanFabu(editType == 0 ? true : false));
				odv.setBeginGroups(groups, true);
			} else {
				if (search1.equals("中央")) {
					groups.add(DataTest.getFirstEntityLingxuanFabu(0, 0, editType == 0 ? true : false));
					// 第二个时间项
					if (!TextUtils.isEmpty(search2) && !search2.equals("全部")) {
						Group group = DataTest.getTimeEntityContainsEalyerFabu(true).groups.get(0);
						for (int i = 0; i < group.contents.size(); i++) {
							String content = group.contents.get(i);
							if (content.equals(search2)) {
								groups.add(DataTest.getTimeEntityContainsEalyerFabu(0, i, editType == 0 ? true : false));
								break;
							}
						}
					} else {
						groups.add(DataTest.getTimeEntityContainsEalyerFabu(editType == 0 ? true : false));
						
					}

				} else if (search1.equals("省直")) {
					groups.add(DataTest.getFirstEntityLingxuanFabu(0, 1, editType == 0 ? true : false));
					// 第二个地址
					if (!TextUtils.isEmpty(search2) && !search2.equals("全部")) {
						List<Group> shenkaoGroups = DataTest.getShenkaoEntityFabu(true).groups;
						boolean bMatchSearch2 = false;
						for (int i = 0; i < shenkaoGroups.size() && !bMatchSearch2; i++) {
							Group group = shenkaoGroups.get(i);
							for (int j = 0; j < group.contents.size(); j++) {
								String content = group.contents.get(j);
								if (content.equals(search2)) {
									groups.add(DataTest.getShenkaoEntityFabu(i, j, editType == 0 ? true : false));
									bMatchSearch2 = true;
									break;
								}
							}
						}
						// 第三个时间
						if (!TextUtils.isEmpty(search3) && !search3.equals("全部")) {
							Group group = DataTest.getTimeEntityContainsEalyerFabu(true).groups.get(0);
							for (int i = 0; i < group.contents.size(); i++) {
								String content = group.contents.get(i);
								if (content.equals(search3)) {
									groups.add(DataTest.getTimeEntityContainsEalyerFabu(0, i, editType == 0 ? true : false));
									break;
								}
							}
						} else {
							groups.add(DataTest.getTimeEntityContainsEalyerFabu(editType == 0 ? true : false));
							
						}

					} else {
						groups.add(DataTest.getShenkaoEntityFabu(true));
						
					}

				} else if (search1.equals("市直")) {
					groups.add(DataTest.getFirstEntityLingxuanFabu(0, 2, editType == 0 ? true : false));
					// 第二个地址
					if (!TextUtils.isEmpty(search2) && !search2.equals("全部")) {
						Group group = DataTest.getShizhiEntityFabu(true).groups.get(0);
						for (int i = 0; i < group.contents.size(); i++) {
							String content = group.contents.get(i);
							if (content.equals(search2)) {
								groups.add(DataTest.getShizhiEntityFabu(0, i, editType == 0 ? true : false));
								break;
							}
						}
					} else {
						groups.add(DataTest.getShizhiEntityFabu(editType == 0 ? true : false));
						
					}
				}
				odv.setBeginGroups(groups, true);
			}
		}
	}

	/**
	 * Reverses natural String order, so year labels sort descending: "2013", "2015", "2014"
	 * becomes "2015", "2014", "2013". Comparison is by characters, not numeric value.
	 */
	public static class TimeComparator implements Comparator<String> {

		@Override
		public int compare(String lhs, String rhs) {
			return rhs.compareTo(lhs);
		}
	}

	/**
	 * Asks the server for a random question matching model_id, fenlei_id and the three search
	 * values, sending "" for missing ones. A reply of "[]" only shows a toast; otherwise the
	 * parsed question replaces the field and goes to step two marked fromServer.
	 */
	private void getRandomQuestion() {
		showProgressDialog("正在加载，请稍后！");
		MLAppBo.newInstance(mActivity).getRandomQuestion(new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... obj) {

			}

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					if (response.getData().equals("[]")) {
						ToastUtil.showShort("服务器没有相应类型的题目！");
					} else {
						question = JsonUtil.toObject(response.getData(), QuestionEntity.class);

						// The reply can come after the screen was left (state saved) or recreated
						// (fragment detached).
						if (!isAdded()) return;
						BaseFragmentActicity bfActivity = (BaseFragmentActicity) mActivity;
						FragmentManager fm = bfActivity.getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						OrderlyPublishTwoFragment orderlyTwoFragment = new OrderlyPublishTwoFragment();
						orderlyTwoFragment.setQuestion(question);
						orderlyTwoFragment.setCurModel(EnglishPublishOneFragment.Model.fromServer);
						ft.replace(R.id.flContent, orderlyTwoFragment);
						ft.addToBackStack("two");
						// Allows the commit even when the activity state has already been saved,
						// at the cost of the transaction not being part of that saved state.
						ft.commitAllowingStateLoss();

					}

				} else {
					ToastUtil.showShort("获取随机题目失败");
				}
			}
		}, AppConfig.getIntance().getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id + "", getNecessaryStr(question.getSearch1()),
				getNecessaryStr(question.getSearch2()), getNecessaryStr(question.getSearch3()));
	}

	/**
	 * Turns null and empty into "" so the request never receives a null search value.
	 */
	private String getNecessaryStr(String value) {
		return TextUtils.isEmpty(value) ? "" : value;
	}
}
