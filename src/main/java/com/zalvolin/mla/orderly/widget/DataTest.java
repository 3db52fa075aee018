/*
 * Builds fixed option sets for a choice widget; each call allocates new objects and returns them.
 * A ChooseItemEntity holds Group objects in its groups field, and each Group carries a contents
 * list of label strings, a columnNum, and sometimes a title and a bTitleCanChecked flag. Most
 * builders come in pairs: a version that fills the groups and copies bCheckable onto the entity,
 * and an (itemId, position, bCheckable) overload that calls it and then attaches a CheckPoi. Fabu
 * builders keep the same contents but leave out the "全部" title and do not turn bTitleCanChecked on
 * for that group.
 */
package com.zalvolin.mla.orderly.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for static factory methods only. It has no fields, so calls share no state and need no
 * particular order. A caller may change a returned entity or its lists without affecting later
 * calls.
 */
public class DataTest {
	
	/**
	 * Returns three entities in a fixed order, so index 0, 1 and 2 of the result are fixed. Entity
	 * 0 has one untitled group of three labels. Entity 1 has nine titled groups, which are the
	 * same three regional groups appended three times in the same order. Entity 2 has one untitled
	 * group of six year strings. This method sets no bCheckable and no checkPoi on any entity, so
	 * both keep whatever ChooseItemEntity starts with.
	 */
	public static List<ChooseItemEntity> getGroups() {
		
		
		List<ChooseItemEntity> sgroup = new ArrayList<>();
		
		{
			List<Group> groups = new ArrayList<>();
			ChooseItemEntity entity = new ChooseItemEntity();
			// The field takes the list reference before any group is added. Groups appended later
			// through the local variable still show up in entity.groups because both refer to the
			// same ArrayList.
			entity.groups = groups;
			{
				Group group = new Group();
				{
					List<String> contents = new ArrayList<>();
					contents.add("国考");
					contents.add("省考");
					contents.add("模拟");
					
					group.contents=contents;
				}
				
				
				// This group has only three labels, yet columnNum is 5. Every group built in this
				// method uses columnNum 5, whatever its label count.
				group.columnNum = 5;
				groups.add(group);
			}
			
			
			
			
			// The position of each add call fixes the index in the returned list. Reordering these
			// blocks changes which entity a caller gets at index 0, 1 or 2.
			sgroup.add(entity);
		}
		
		{
			ChooseItemEntity entity = new ChooseItemEntity();				
			List<Group> groups = new ArrayList<>();
			entity.groups = groups;
			// 第一个
			{
				Group group = new Group();
				// The title comes from a literal that includes a trailing colon. Code that
				// compares titles must include the colon.
				group.title = "华北:";
				{
					List<String> contents = new ArrayList<>();
					contents.add("北京");
					contents.add("天津");
					contents.add("内蒙");
					contents.add("山西");
					contents.add("河北");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				// Groups keep insertion order. The title sequence here is "华北:", "华东:", "东北:", and
				// blocks two and three of this entity repeat that same sequence.
				groups.add(group);
			}
			{
				Group group = new Group();
				group.title = "华东:";
				{
					List<String> contents = new ArrayList<>();
					contents.add("上海");
					contents.add("江苏");
					contents.add("浙江");
					contents.add("安徽");
					contents.add("福建");
					contents.add("江西");
					contents.add("山东");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				groups.add(group);
			}
			{
				Group group = new Group();
				group.title = "东北:";
				{
					List<String> contents = new ArrayList<>();
					contents.add("吉林");
					contents.add("辽宁");
					contents.add("黑龙江");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				groups.add(group);
			}
			{
				Group group = new Group();
				group.title = "华北:";
				{
					List<String> contents = new ArrayList<>();
					contents.add("北京");
					contents.add("天津");
					contents.add("内蒙");
					contents.add("山西");
					contents.add("河北");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				groups.add(group);
			}
			{
				Group group = new Group();
				group.title = "华东:";
				{
					List<String> contents = new ArrayList<>();
					contents.add("上海");
					contents.add("江苏");
					contents.add("浙江");
					contents.add("安徽");
					contents.add("福建");
					contents.add("江西");
					contents.add("山东");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				groups.add(group);
			}
			{
				Group group = new Group();
				group.title = "东北:";
				{
					List<String> contents = new ArrayList<>();
					contents.add("吉林");
					contents.add("辽宁");
					contents.add("黑龙江");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				groups.add(group);
			}
			{
				Group group = new Group();
				group.title = "华北:";
				{
					List<String> contents = new ArrayList<>();
					contents.add("北京");
					contents.add("天津");
					contents.add("内蒙");
					contents.add("山西");
					contents.add("河北");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				groups.add(group);
			}
			{
				Group group = new Group();
				group.title = "华东:";
				{
					List<String> contents = new ArrayList<>();
					contents.add("上海");
					contents.add("江苏");
					contents.add("浙江");
					contents.add("安徽");
					contents.add("福建");
					contents.add("江西");
					contents.add("山东");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				groups.add(group);
			}
			{
				Group group = new Group();
				group.title = "东北:";
				{
					List<String> contents = new ArrayList<>();
					contents.add("吉林");
					contents.add("辽宁");
					contents.add("黑龙江");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				groups.add(group);
			}

			// After nine appends, entity 1 holds groups with 5, 7, 3, 5, 7, 3, 5, 7, 3 labels, for
			// 45 labels in total.
			sgroup.add(entity);
		}
		
		
		{
			ChooseItemEntity entity = new ChooseItemEntity();				
			List<Group> groups = new ArrayList<>();
			entity.groups = groups;
			// 第一个
			{
				Group group = new Group();
				{
					List<String> contents = new ArrayList<>();
					// The list holds six strings, three distinct values each added twice. Any
					// lookup by value returns the first of the two matches.
					contents.add("2014");
					contents.add("2013");
					contents.add("2012");
					contents.add("2014");
					contents.add("2013");
					contents.add("2012");
					group.contents=contents;
				}
				
				group.columnNum = 5;
				groups.add(group);
			}

			sgroup.add(entity);
		}
		
		return sgroup;
	}
	
	
	/**
	 * Returns a single-element list. Its one entity ends up with three titled regional groups of
	 * 5, 7 and 3 labels, all with columnNum 5, and with no bCheckable or checkPoi set.
	 */
	public static List<ChooseItemEntity> getGroups2 () {
		List<ChooseItemEntity> sgroup = new ArrayList<>();
		
		{
			ChooseItemEntity entity = new ChooseItemEntity();
			List<Group> groups = new ArrayList<>();
			entity.groups = groups;
			{
				new Group();
			}
			//items
			groups = new ArrayList<>();
			entity.groups = groups;
			{
				//第一个
				{
					Group group = new Group();
					group.title = "华北:";
					{
						List<String> contents = new ArrayList<>();
						contents.add("北京");
						contents.add("天津");
						contents.add("内蒙");
						contents.add("山西");
						contents.add("河北");
						group.contents=contents;
					}
					
					group.columnNum = 5;
					// Groups are added to the list that was assigned to entity.groups just before
					// this block. That assignment is what the returned entity exposes.
					groups.add(group);
				}
				{
					Group group = new Group();
					group.title = "华东:";
					{
						List<String> contents = new ArrayList<>();
						contents.add("上海");
						contents.add("江苏");
						contents.add("浙江");
						contents.add("安徽");
						contents.add("福建");
						contents.add("江西");
						contents.add("山东");
						group.contents=contents;
					}
					
					group.columnNum = 5;
					groups.add(group);
				}
				{
					Group group = new Group();
					group.title = "东北:";
					{
						List<String> contents = new ArrayList<>();
						contents.add("吉林");
						contents.add("辽宁");
						contents.add("黑龙江");
						group.contents=contents;
					}
					
					group.columnNum = 5;
					groups.add(group);
				}
				
			}
			sgroup.add(entity);
		}
		
		return sgroup;
	}
	
	
    /**
     * Builds one group titled "全部" with three labels and a checkable title, laid out with
     * columnNum 3. bCheckable is copied straight from the argument onto the entity.
     */
    public static ChooseItemEntity getFirstEntityShenkao(boolean bCheckable) {
		
		List<Group> groups = new ArrayList<>();
		ChooseItemEntity entity = new ChooseItemEntity();	
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				// The title is set after contents is attached. Order does not matter here because
				// the list is filled through the same reference.
				group.title = "全部";
				contents.add("国考");
				contents.add("省考");
				contents.add("模拟");
				
				// Setting bTitleCanChecked to true on the "全部" group is the one difference,
				// besides the title itself, from getFirstEntityShenkaoFabu.
				group.bTitleCanChecked = true;
			}
			
			
			group.columnNum = 3;
			groups.add(group);
		}
		
		// Unlike most builders here, groups is attached only after the group is appended. Both
		// orders give the same result because nothing reads the entity in between.
		entity.groups = groups;
		entity.bCheckable = bCheckable;
		
		return entity;
	}
    
    /**
     * 申论发布接口
     */
    public static ChooseItemEntity getFirstEntityShenkaoFabu(boolean bCheckable) {
		
		// Same three labels and columnNum 3 as getFirstEntityShenkao, but the group gets no title
		// and bTitleCanChecked is false.
		List<Group> groups = new ArrayList<>();
		ChooseItemEntity entity = new ChooseItemEntity();	
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("国考");
				contents.add("省考");
				contents.add("模拟");
				
				group.bTitleCanChecked = false;
			}
			
			
			group.columnNum = 3;
			groups.add(group);
		}
		
		entity.groups = groups;
		entity.bCheckable = bCheckable;
		
		return entity;
	}
    
    /**
     * Wraps the one-flag builder, then replaces checkPoi with a new CheckPoi. For example, a call
     * with (7, 2, true) returns the three-label entity with bCheckable true, checkPoi.x 7 and
     * checkPoi.y 2.
     */
    public static ChooseItemEntity getFirstEntityShenkao(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getFirstEntityShenkao(bCheckable);
    	// A new CheckPoi is created on every call. Entities returned by separate calls therefore
    	// never share a CheckPoi instance.
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
    	return entity;
    }
    
    /**
     * Same wrapping as the overload above, applied to the Fabu entity. itemId goes to checkPoi.x
     * and position to checkPoi.y with no range check, so negative values pass through unchanged.
     */
    public static ChooseItemEntity getFirstEntityShenkaoFabu(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getFirstEntityShenkaoFabu(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
    	return entity;
    }
	
	/**
	 * One group titled "全部" holds 20 labels at columnNum 2. The first 18 are nine years from 2016
	 * down to 2008, each given as two variants. The last two are single entries for 2007 and 2006.
	 */
	public static ChooseItemEntity getGuokaoEntity(boolean bCheckable) {
		List<Group> groups = new ArrayList<>();
		ChooseItemEntity entity = new ChooseItemEntity();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				group.title = "全部";
				// The labels are full display strings with the year embedded. Code that needs the
				// year must parse it out of the text, because no separate value is stored.
				contents.add("2016年（副省级）");
				contents.add("2016年（地市级）");
				contents.add("2015年（副省级）");
				contents.add("2015年（地市级）");
				contents.add("2014年（副省级）");
				contents.add("2014年（地市级）");
				contents.add("2013年（副省级）");
				contents.add("2013年（地市级）");
				contents.add("2012年（副省级）");
				contents.add("2012年（地市级）");
				contents.add("2011年（副省级）");
				contents.add("2011年（地市级）");
				contents.add("2010年（副省级）");
				contents.add("2010年（地市级）");
				contents.add("2009年（副省级）");
				contents.add("2009年（地市级）");
				contents.add("2008年（副省级）");
				contents.add("2008年（地市级）");
				contents.add("2007年国考申论");
				contents.add("2006年国考申论");
				group.bTitleCanChecked = true;
				
			}
			
			group.columnNum = 2;
			// bCheckable is set inside the group block rather than after it. Nothing reads the
			// entity before return, so the position has no effect.
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
		
		return entity;
	}
	
	/**
	 * 国考(发布)
	 */
	public static ChooseItemEntity getGuokaoEntityFabu(boolean bCheckable) {
		// Builds the same 20 labels and columnNum 2 as getGuokaoEntity, without a title and with
		// bTitleCanChecked false.
		List<Group> groups = new ArrayList<>();
		ChooseItemEntity entity = new ChooseItemEntity();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("2016年（副省级）");
				contents.add("2016年（地市级）");
				contents.add("2015年（副省级）");
				contents.add("2015年（地市级）");
				contents.add("2014年（副省级）");
				contents.add("2014年（地市级）");
				contents.add("2013年（副省级）");
				contents.add("2013年（地市级）");
				contents.add("2012年（副省级）");
				contents.add("2012年（地市级）");
				contents.add("2011年（副省级）");
				contents.add("2011年（地市级）");
				contents.add("2010年（副省级）");
				contents.add("2010年（地市级）");
				contents.add("2009年（副省级）");
				contents.add("2009年（地市级）");
				contents.add("2008年（副省级）");
				contents.add("2008年（地市级）");
				contents.add("2007年国考申论");
				contents.add("2006年国考申论");
				group.bTitleCanChecked = false;
				
			}
			
			group.columnNum = 2;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
		
		return entity;
	}
	
	
	/**
	 * Delegates to getGuokaoEntity(bCheckable), then stores itemId in checkPoi.x and position in
	 * checkPoi.y.
	 */
	public static ChooseItemEntity getGuokaoEntity(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getGuokaoEntity(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
	
	/**
	 * Fabu counterpart of the overload above. It follows the same delegation and stores the same
	 * values in checkPoi.
	 */
	public static ChooseItemEntity getGuokaoEntityFabu(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getGuokaoEntityFabu(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
	
	/**
	 * Returns seven groups. Index 0 is a "全部" group with an empty contents list and a checkable
	 * title. It is followed by six regional groups with 5, 7, 3, 6, 5 and 5 labels, which makes 31
	 * labels in all, every group at columnNum 5.
	 */
	public static ChooseItemEntity getShenkaoEntity(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		//全部
		{
			Group group = new Group();
			{
				group.title = "全部";
				List<String> contents = new ArrayList<>();
				// Contents is an empty list, not null. Code that iterates the "全部" group sees zero
				// labels instead of failing.
				group.contents=contents;
				
				group.columnNum = 5;
				
				group.bTitleCanChecked = true;
				groups.add(group);
			}
			
		}
		
		// This assigns the same list reference again, so the entity is unchanged.
		entity.groups = groups;
		{
			Group group = new Group();
			{
				group.title = "华北:";
				List<String> contents = new ArrayList<>();
				contents.add("北京");
				contents.add("天津");
				// This label is "内蒙古", while getGroups, getGroups2 and getShenfenEntity use "内蒙"
				// for the same slot. String matches across these builders will not line up for
				// this entry.
				contents.add("内蒙古");
				contents.add("山西");
				contents.add("河北");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "华东:";
				List<String> contents = new ArrayList<>();
				contents.add("上海");
				contents.add("江苏");
				contents.add("浙江");
				contents.add("安徽");
				contents.add("福建");
				contents.add("江西");
				contents.add("山东");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "东北:";
				List<String> contents = new ArrayList<>();
				contents.add("吉林");
				contents.add("辽宁");
				contents.add("黑龙江");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "中南:";
				List<String> contents = new ArrayList<>();
				contents.add("河南");
				contents.add("湖北");
				contents.add("湖南");
				contents.add("广东");
				contents.add("海南");
				contents.add("广西");
				
				
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				group.title = "西南:";
				List<String> contents = new ArrayList<>();
				contents.add("重庆");
				contents.add("四川");
				contents.add("贵州");
				contents.add("云南");
				contents.add("西藏");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				
				group.title = "西北:";
				List<String> contents = new ArrayList<>();
				contents.add("陕西");
				contents.add("甘肃");
				contents.add("青海");
				contents.add("宁夏");
				contents.add("新疆");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			// This is the only place in the method where bCheckable is written. It runs in the
			// last block, so it happens after all other groups exist, but before return.
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
		
		
		return entity;
	}
	
	/**
	 * Has the same seven-group shape and labels as getShenkaoEntity. The leading group has no
	 * title, and its bTitleCanChecked is false instead of true.
	 */
	public static ChooseItemEntity getShenkaoEntityFabu(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				group.contents=contents;
				
				group.columnNum = 5;
				
				// Set explicitly to false here. The middle regional groups do not set the flag, so
				// they keep Group's default.
				group.bTitleCanChecked = false;
				groups.add(group);
			}
			
		}
		
		entity.groups = groups;
		{
			Group group = new Group();
			{
				group.title = "华北:";
				List<String> contents = new ArrayList<>();
				contents.add("北京");
				contents.add("天津");
				contents.add("内蒙古");
				contents.add("山西");
				contents.add("河北");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "华东:";
				List<String> contents = new ArrayList<>();
				contents.add("上海");
				contents.add("江苏");
				contents.add("浙江");
				contents.add("安徽");
				contents.add("福建");
				contents.add("江西");
				contents.add("山东");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "东北:";
				List<String> contents = new ArrayList<>();
				contents.add("吉林");
				contents.add("辽宁");
				contents.add("黑龙江");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "中南:";
				List<String> contents = new ArrayList<>();
				contents.add("河南");
				contents.add("湖北");
				contents.add("湖南");
				contents.add("广东");
				contents.add("海南");
				contents.add("广西");
				
				
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				group.title = "西南:";
				List<String> contents = new ArrayList<>();
				contents.add("重庆");
				contents.add("四川");
				contents.add("贵州");
				contents.add("云南");
				contents.add("西藏");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				
				group.title = "西北:";
				List<String> contents = new ArrayList<>();
				contents.add("陕西");
				contents.add("甘肃");
				contents.add("青海");
				contents.add("宁夏");
				contents.add("新疆");
				group.contents=contents;
				
				group.columnNum = 5;
				
				// Only the leading group and this last regional group set bTitleCanChecked
				// explicitly in this method.
				group.bTitleCanChecked = false;
			}
			
			
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
		
		
		return entity;
	}
	
	/**
	 * Delegates to getShenkaoEntity(bCheckable) and adds a CheckPoi holding itemId and position.
	 */
	public static ChooseItemEntity getShenkaoEntity(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getShenkaoEntity(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
	
	/**
	 * Delegates to getShenkaoEntityFabu(bCheckable) and adds a CheckPoi holding itemId and
	 * position.
	 */
	public static ChooseItemEntity getShenkaoEntityFabu(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getShenkaoEntityFabu(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
	
	
	/**
	 * One "全部" group holds five year strings, "2016" down to "2012", at columnNum 5, so the label
	 * count matches the column count.
	 */
	public static ChooseItemEntity getTimeEntity(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				group.title = "全部";
				contents.add("2016");
				contents.add("2015");
				contents.add("2014");
				contents.add("2013");
				contents.add("2012");
				
				group.bTitleCanChecked = true;
				
			}
			
			group.columnNum = 5;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
	
	/**
	 * 发布接口
	 */
	public static ChooseItemEntity getTimeEntityFabu(boolean bCheckable) {
		// Same five year strings and columnNum 5 as getTimeEntity, with no title and
		// bTitleCanChecked false.
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("2016");
				contents.add("2015");
				contents.add("2014");
				contents.add("2013");
				contents.add("2012");
				
				group.bTitleCanChecked = false;
				
			}
			
			group.columnNum = 5;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
	
	/**
	 * Delegates to getTimeEntity(bCheckable). For example, (3, 0, false) gives an entity with
	 * bCheckable false, checkPoi.x 3 and checkPoi.y 0.
	 */
	public static ChooseItemEntity getTimeEntity(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getTimeEntity(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
	
	/**
	 * Fabu counterpart. It attaches the CheckPoi in the same way after getTimeEntityFabu returns.
	 */
	public static ChooseItemEntity getTimeEntityFabu(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getTimeEntityFabu(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
	
	/**
	 * One "全部" group holds ten category labels at columnNum 4. Ten labels over four columns is not
	 * a whole number of rows, so the last row holds the remainder.
	 */
	public static ChooseItemEntity getMoniEntity(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				group.title = "全部";
				contents.add("经济类");
				contents.add("创新类");
				contents.add("改革类");
				contents.add("科技类");
				contents.add("行政类");
				contents.add("社会类");
				contents.add("生态类");
				contents.add("文化类");
				contents.add("民生类");
				contents.add("其它");
				
				group.bTitleCanChecked = true;
				
			}
			
			group.columnNum = 4;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
		return entity;
	}
	
	/**
	 * Same ten labels and columnNum 4 as getMoniEntity, with no title and bTitleCanChecked false.
	 */
	public static ChooseItemEntity getMoniEntityFabu(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("经济类");
				contents.add("创新类");
				contents.add("改革类");
				contents.add("科技类");
				contents.add("行政类");
				contents.add("社会类");
				contents.add("生态类");
				contents.add("文化类");
				contents.add("民生类");
				contents.add("其它");
				
				group.bTitleCanChecked = false;
				
			}
			
			group.columnNum = 4;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
		return entity;
	}
	
	/**
	 * Delegates to getMoniEntity(bCheckable) and attaches a new CheckPoi with x = itemId and y =
	 * position.
	 */
	public static ChooseItemEntity getMoniEntity(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getMoniEntity(bCheckable);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
	
	/**
	 * Delegates to getMoniEntityFabu(bCheckable) and attaches a CheckPoi in the same way.
	 */
	public static ChooseItemEntity getMoniEntityFabu(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getMoniEntityFabu(bCheckable);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
	
    /**
     * One group holds three labels at columnNum 3, with the "全部" title and a checkable title.
     * bCheckable is applied at the end, as in getFirstEntityShenkao.
     */
    public static ChooseItemEntity getFirstEntityLingxuan(boolean bCheckable) {
		
		List<Group> groups = new ArrayList<>();
		ChooseItemEntity entity = new ChooseItemEntity();	
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("中央");
				contents.add("省直");
				contents.add("市直");
				// The title is assigned after the labels are added. Title and contents are
				// independent fields, so this order is free.
				group.title = "全部";
				group.bTitleCanChecked = true;
			}
			
			
			group.columnNum = 3;
			groups.add(group);
		}
		
		entity.groups = groups;
		entity.bCheckable = bCheckable;
		
		return entity;
	}
    
    /**
     * Same three labels and columnNum 3 as getFirstEntityLingxuan, with no title and
     * bTitleCanChecked false.
     */
    public static ChooseItemEntity getFirstEntityLingxuanFabu(boolean bCheckable) {
		List<Group> groups = new ArrayList<>();
		ChooseItemEntity entity = new ChooseItemEntity();	
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("中央");
				contents.add("省直");
				contents.add("市直");
				group.bTitleCanChecked = false;
			}
			
			
			group.columnNum = 3;
			groups.add(group);
		}
		
		entity.groups = groups;
		entity.bCheckable = bCheckable;
		
		return entity;
	}
    
    /**
     * Wraps getFirstEntityLingxuan(bCheckable) and records itemId and position in a new CheckPoi.
     */
    public static ChooseItemEntity getFirstEntityLingxuan(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getFirstEntityLingxuan(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
    	return entity;
    }
    
    /**
     * Wraps getFirstEntityLingxuanFabu(bCheckable) in the same way.
     */
    public static ChooseItemEntity getFirstEntityLingxuanFabu(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getFirstEntityLingxuanFabu(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
    	return entity;
    }

    /**
     * Similar to getTimeEntity but starts at "2015" instead of "2016". It lists four years and
     * then a non-numeric fifth label, "更早". Code that parses these labels as integers must handle
     * that last entry.
     */
    public static ChooseItemEntity getTimeEntityContainsEalyer(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("2015");
				contents.add("2014");
				contents.add("2013");
				contents.add("2012");
				contents.add("更早");
				group.title = "全部";
				group.bTitleCanChecked = true;
			}
			
			group.columnNum = 5;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
    
    /**
     * Same five labels and columnNum 5 as getTimeEntityContainsEalyer, with no title and
     * bTitleCanChecked false.
     */
    public static ChooseItemEntity getTimeEntityContainsEalyerFabu(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("2015");
				contents.add("2014");
				contents.add("2013");
				contents.add("2012");
				contents.add("更早");
				group.bTitleCanChecked = false;
			}
			
			group.columnNum = 5;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
    
    /**
     * Delegates to getTimeEntityContainsEalyer(bCheckable) and attaches a CheckPoi with itemId and
     * position.
     */
    public static ChooseItemEntity getTimeEntityContainsEalyer(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getTimeEntityContainsEalyer(bCheckable);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
    
    /**
     * Delegates to getTimeEntityContainsEalyerFabu(bCheckable) and attaches a CheckPoi in the same
     * way.
     */
    public static ChooseItemEntity getTimeEntityContainsEalyerFabu(int itemId, int position, boolean bCheckable) {
		ChooseItemEntity entity = getTimeEntityContainsEalyerFabu(bCheckable);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		return entity;
	}
    
    /**
     * Returns eight groups, all at columnNum 5. Index 0 is a "全部" group with empty contents and a
     * checkable title. It is followed by six regional groups of city labels sized 5, 8, 3, 7, 5
     * and 5, then a last untitled group whose only label is "其它".
     */
    public static ChooseItemEntity getShizhiEntity(boolean bCheckable) {
    	ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			// Unlike most blocks here, title and columnNum are set before contents. The order has
			// no effect because each is a separate field.
			group.title = "全部";
			group.columnNum = 5;
			{
				// This is an empty list, so the "全部" group contributes a title but no labels.
				group.contents = new ArrayList<>();
				group.bTitleCanChecked = true;
			}
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "华北:";
				List<String> contents = new ArrayList<>();
				contents.add("北京");
				contents.add("天津");
				contents.add("石家庄");
				contents.add("太原");
				contents.add("呼和浩特");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "华东:";
				List<String> contents = new ArrayList<>();
				contents.add("上海");
				contents.add("南京");
				contents.add("杭州");
				contents.add("合肥");
				contents.add("福州");
				contents.add("厦门");
				contents.add("南昌");
				contents.add("济南");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "东北:";
				List<String> contents = new ArrayList<>();
				contents.add("沈阳");
				contents.add("长春");
				contents.add("哈尔滨");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "中南:";
				List<String> contents = new ArrayList<>();
				contents.add("郑州");
				contents.add("武汉");
				contents.add("长沙");
				contents.add("广州");
				contents.add("深圳");
				contents.add("海口");
				contents.add("南宁");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				group.title = "西南:";
				List<String> contents = new ArrayList<>();
				contents.add("重庆");
				contents.add("成都");
				contents.add("贵阳");
				contents.add("昆明");
				contents.add("拉萨");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				
				group.title = "西北:";
				List<String> contents = new ArrayList<>();
				contents.add("西安");
				contents.add("兰州");
				contents.add("西宁");
				contents.add("银川");
				contents.add("乌鲁木齐");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				
				List<String> contents = new ArrayList<>();
				// This single label sits in its own group, after the regional groups. It is
				// therefore the highest group index, 7.
				contents.add("其它");
				group.contents=contents;
				
				group.columnNum = 5;
				group.bTitleCanChecked = true;
			}
			
			
			// bCheckable is copied here, in the final block. Adding groups after this line would
			// not change the flag.
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		return entity;
	}
    
    /**
     * Has the same eight-group layout and labels as getShizhiEntity. The leading group sets
     * neither a title nor bTitleCanChecked, and the last group sets bTitleCanChecked false.
     */
    public static ChooseItemEntity getShizhiEntityFabu(boolean bCheckable) {
    	ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			group.columnNum = 5;
			{
				// The leading group keeps an empty, non-null contents list, the same as the
				// non-Fabu version.
				group.contents = new ArrayList<>();
				
			}
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "华北:";
				List<String> contents = new ArrayList<>();
				contents.add("北京");
				contents.add("天津");
				contents.add("石家庄");
				contents.add("太原");
				contents.add("呼和浩特");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "华东:";
				List<String> contents = new ArrayList<>();
				contents.add("上海");
				contents.add("南京");
				contents.add("杭州");
				contents.add("合肥");
				contents.add("福州");
				contents.add("厦门");
				contents.add("南昌");
				contents.add("济南");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "东北:";
				List<String> contents = new ArrayList<>();
				contents.add("沈阳");
				contents.add("长春");
				contents.add("哈尔滨");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			groups.add(group);
		}
		{
			Group group = new Group();
			{
				group.title = "中南:";
				List<String> contents = new ArrayList<>();
				contents.add("郑州");
				contents.add("武汉");
				contents.add("长沙");
				contents.add("广州");
				contents.add("深圳");
				contents.add("海口");
				contents.add("南宁");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				group.title = "西南:";
				List<String> contents = new ArrayList<>();
				contents.add("重庆");
				contents.add("成都");
				contents.add("贵阳");
				contents.add("昆明");
				contents.add("拉萨");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				
				group.title = "西北:";
				List<String> contents = new ArrayList<>();
				contents.add("西安");
				contents.add("兰州");
				contents.add("西宁");
				contents.add("银川");
				contents.add("乌鲁木齐");
				group.contents=contents;
				
				group.columnNum = 5;
			}
			
			
			
			
			groups.add(group);
		}
		
		{
			Group group = new Group();
			{
				
				List<String> contents = new ArrayList<>();
				contents.add("其它");
				group.contents=contents;
				
				group.columnNum = 5;
				group.bTitleCanChecked = false;
			}
			
			
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		return entity;
	}
	
    /**
     * Delegates to getShizhiEntity(bCheckable), then stores itemId in checkPoi.x and position in
     * checkPoi.y.
     */
    public static ChooseItemEntity getShizhiEntity(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getShizhiEntity(bCheckable);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		
		return entity;
	}
    
    /**
     * Delegates to getShizhiEntityFabu(bCheckable) and attaches a CheckPoi in the same way.
     */
    public static ChooseItemEntity getShizhiEntityFabu(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getShizhiEntityFabu(bCheckable);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		
		return entity;
	}
    
    /**
     * One untitled group holds six labels at columnNum 2, with bTitleCanChecked false.
     * getGongkaoEntity1 builds the same labels with the "全部" title.
     */
    public static ChooseItemEntity getGongkaoEntity(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("自我认知类");
				contents.add("组织协调类");
				contents.add("人际沟通类");
				contents.add("应急应变类");
				contents.add("综合分析类");
				contents.add("其它");
				
				group.bTitleCanChecked = false;
				
			}
			
			group.columnNum = 2;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}

    /**
     * Same six labels and columnNum 2 as getGongkaoEntity, but the group is titled "全部" with a
     * checkable title. It has no overload that sets checkPoi.
     */
    public static ChooseItemEntity getGongkaoEntity1(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				group.title = "全部";
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("自我认知类");
				contents.add("组织协调类");
				contents.add("人际沟通类");
				contents.add("应急应变类");
				contents.add("综合分析类");
				contents.add("其它");
				
				group.bTitleCanChecked = true;
				
			}
			
			group.columnNum = 2;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
	
    /**
     * Delegates to getGongkaoEntity(bCheckable), the untitled variant, then attaches a CheckPoi
     * with itemId and position.
     */
    public static ChooseItemEntity getGongkaoEntity(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getGongkaoEntity(bCheckable);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		
		return entity;
	}
    
    /**
     * One "全部" group holds 32 labels at columnNum 5, and the title is checkable. The first label
     * is "中央", followed by 31 region names. No Fabu counterpart exists for this builder.
     */
    public static ChooseItemEntity getShenfenEntity(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("中央");
				contents.add("北京");
				contents.add("天津");
				contents.add("上海");
				contents.add("重庆");
				contents.add("河北");
				contents.add("河南");
				contents.add("云南");
				contents.add("辽宁");
				contents.add("黑龙江");
				contents.add("湖南");
				contents.add("安徽");
				contents.add("山东");
				contents.add("新疆");
				contents.add("江苏");
				contents.add("浙江");
				contents.add("江西");
				contents.add("湖北");
				contents.add("广西");
				contents.add("甘肃");
				contents.add("山西");
				contents.add("内蒙");
				contents.add("陕西");
				contents.add("吉林");
				contents.add("福建");
				contents.add("贵州");
				contents.add("广东");
				contents.add("青海");
				contents.add("西藏");
				contents.add("四川");
				contents.add("宁夏");
				contents.add("海南");
				// The title is set only after all 32 labels are added. The two fields are
				// independent, so this order has no effect.
				group.title = "全部";
				
				group.bTitleCanChecked = true;
				
			}
			
			group.columnNum = 5;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
    
    /**
     * Delegates to getShenfenEntity(bCheckable) and records itemId and position in a new CheckPoi.
     */
    public static ChooseItemEntity getShenfenEntity(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getShenfenEntity(bCheckable);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		
		return entity;
	}
    
    /**
     * One untitled group holds two labels at columnNum 3, with bTitleCanChecked false. Two labels
     * in three columns leaves one slot unused in the single row.
     */
    public static ChooseItemEntity getQiuzhiEntity(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("通用");
				contents.add("专业性");
				
				group.bTitleCanChecked = false;
				
			}
			
			group.columnNum = 3;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
    
    /**
     * Same two labels and columnNum 3 as getQiuzhiEntity, with the "全部" title and a checkable
     * title.
     */
    public static ChooseItemEntity getQiuzhiEntity1(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				group.title = "全部";
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("通用");
				contents.add("专业性");
				
				group.bTitleCanChecked = true;
				
			}
			
			group.columnNum = 3;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
	
    /**
     * Delegates to getQiuzhiEntity(bCheckable), then attaches a CheckPoi with x = itemId and y =
     * position.
     */
    public static ChooseItemEntity getQiuzhiEntity(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getQiuzhiEntity(bCheckable);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
		
		return entity;
	}
    
    public static ChooseItemEntity getQiuzhiEntity1(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getQiuzhiEntity1(bCheckable);
    	
		return entity;
	}

    
    /**
     * One group holds 13 labels at columnNum 1. The bIncludeAll argument decides between the
     * titled and untitled forms. Some labels join several terms with separator dots and spaces,
     * but each string is still one entry.
     */
    public static ChooseItemEntity getHangyeEntity(boolean bCheckable, boolean bIncludeAll) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				
				contents.add("计算机");
				contents.add("互联网");
				contents.add("通信");
				contents.add("金融");
				contents.add("咨询");
				contents.add("财会");
				contents.add("法律");
				contents.add("批发•零售   电器•电子•家电");
				contents.add("房地产•建筑•工程建设");
				contents.add("家居•室内设计•装潢  教育•培训•科研•院校");
				contents.add("广告•会展•公关");
				contents.add("机械•自动化•仪器仪表行•重工业");
				contents.add("其它");
				
				// With bIncludeAll true, the group is titled "全部" with a checkable title. With
				// false, no title is set and bTitleCanChecked is false. For example, (true, false)
				// gives a checkable entity whose group has no title.
				if (bIncludeAll) {
					group.title = "全部";
					group.bTitleCanChecked = true;
				} else {
					group.bTitleCanChecked = false;
				}
				
			}
			
			// columnNum 1 means each of the 13 labels occupies its own row, whatever the label's
			// length.
			group.columnNum = 1;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
    
    /**
     * Passes bCheckable and bIncludeAll through to getHangyeEntity, then stores itemId and
     * position in a new CheckPoi.
     */
    public static ChooseItemEntity getHangyeEntity(int itemId, int position, boolean bCheckable, boolean bIncludeAll) {
    	ChooseItemEntity entity = getHangyeEntity(bCheckable, bIncludeAll);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
    	
		return entity;
	}
    /**
     * 专业
     */
    public static ChooseItemEntity getZuanyeEntity(boolean bCheckable, boolean bIncludeAll) {
		// One group holds 18 labels at columnNum 2. bIncludeAll chooses between a "全部" title with
		// a checkable title and no title with bTitleCanChecked false, the same way as
		// getHangyeEntity.
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				// The title branch runs before the labels are added. Title and contents are
				// independent, so moving it after the adds gives the same group.
				if (bIncludeAll) {
					group.title = "全部";
					group.bTitleCanChecked = true;
				} else {
					group.bTitleCanChecked = false;
				}
				
				contents.add("计算机类");
				contents.add("经济管理类");
				contents.add("法律类");
				contents.add("中文/文秘类");
				contents.add("工商管理类");
				contents.add("电子信息类");
				contents.add("公共管理类");
				contents.add("社会/政治类");
				contents.add("基础理学类");
				contents.add("机电类");
				contents.add("机械类");
				contents.add("教育类");
				contents.add("建筑类");
				contents.add("化工类");
				contents.add("生物类");
				contents.add("农林类");
				contents.add("医学类");
				contents.add("其它");
				

				
			}
			
			group.columnNum = 2;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
    
    /**
     * Passes both flags through to getZuanyeEntity, then attaches a CheckPoi with x = itemId and y
     * = position.
     */
    public static ChooseItemEntity getZuanyeEntity(int itemId, int position, boolean bCheckable, boolean bIncludeAll) {
    	ChooseItemEntity entity = getZuanyeEntity(bCheckable, bIncludeAll);
		entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
    	
		return entity;
	}
    
    /**
     * 作答反思
     */
    public static ChooseItemEntity getZuodaFansiEntity(boolean bCheckable) {
		// One untitled group holds two labels at columnNum 2, so both fit in a single row, with
		// bTitleCanChecked false.
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("文字作答");
				contents.add("语音作答");
				
				group.bTitleCanChecked = false;
				
			}
			
			group.columnNum = 2;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
    
    /**
     * Same two labels and columnNum 2 as getZuodaFansiEntity, with the "全部" title and a checkable
     * title.
     */
    public static ChooseItemEntity getZuodaFansiEntity1(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				group.title = "全部";
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("文字作答");
				contents.add("语音作答");
				
				group.bTitleCanChecked = true;
				
			}
			
			group.columnNum = 2;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
    
    /**
     * Delegates to getZuodaFansiEntity(bCheckable), the untitled variant, and records itemId and
     * position in a new CheckPoi.
     */
    public static ChooseItemEntity getZuodaFansiEntity(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getZuodaFansiEntity(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
    	
		return entity;
	}
    
    public static ChooseItemEntity getZuodaFansiEntity1(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getZuodaFansiEntity1(bCheckable);
    	
		return entity;
	}
    
    /**
     * One untitled group holds three labels at columnNum 3, with bTitleCanChecked false. Here
     * "任意年份" is an ordinary entry at index 0 and not a group title, so selecting it goes through
     * the same path as the other two labels.
     */
    public static ChooseItemEntity getGongkaoTimeEntity(boolean bCheckable) {
		ChooseItemEntity entity = new ChooseItemEntity();
		List<Group> groups = new ArrayList<>();
		entity.groups = groups;
		{
			Group group = new Group();
			{
				List<String> contents = new ArrayList<>();
				
				group.contents=contents;
				contents.add("任意年份");
				contents.add("2015年");
				contents.add("更早年份");
				
				group.bTitleCanChecked = false;
				
			}
			
			group.columnNum = 3;
			entity.bCheckable = bCheckable;
			groups.add(group);
		}
		
				
		return entity;
	}
    
    /**
     * Delegates to getGongkaoTimeEntity(bCheckable), then stores itemId in checkPoi.x and position
     * in checkPoi.y.
     */
    public static ChooseItemEntity getGongkaoTimeEntity(int itemId, int position, boolean bCheckable) {
    	ChooseItemEntity entity = getGongkaoTimeEntity(bCheckable);
    	entity.checkPoi = new ChooseItemEntity.CheckPoi();
    	entity.checkPoi.x = itemId;
    	entity.checkPoi.y = position;
    	
		return entity;
	}

}
