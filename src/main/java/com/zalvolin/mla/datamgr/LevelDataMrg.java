/*
 * Builds an in-memory tree of LevelEntity categories once, when the single instance is first
 * requested, and serves lookups into it. The constructor runs four init methods; each creates a
 * root entity, its child groups or bands, and leaf entities that each wrap one integer, then
 * stores only the root in levels under its id (24, 25, 26 or 27). Leaves are made by counting down
 * and putting each value into the band whose inclusive range covers it, so every band lists its
 * values from highest to lowest. Lookups reach at most one level below a root, through the
 * two-argument getLevelEntity.
 */
package com.zalvolin.mla.datamgr;

import android.util.SparseArray;

import com.zalvolin.mla.entity.LevelEntity;

public class LevelDataMrg {

	/**
	 * Set by the first getInstance call and never replaced or cleared afterwards.
	 */
	private static LevelDataMrg instance;
	/**
	 * Maps a top-level category id to its root entity; all deeper nodes are reached only through
	 * each root's datas list.
	 */
	private SparseArray<LevelEntity> levels = new SparseArray<LevelEntity>();

	/**
	 * The first call also builds the whole tree in the constructor, so that call costs more than
	 * later ones.
	 */
	public static LevelDataMrg getInstance() {
		if (instance == null) {
			instance = new LevelDataMrg();
		} 
		return instance;
	}

	/**
	 * Each init method stores its root under a different key, so the order of these calls does not
	 * change what a lookup returns.
	 */
	private LevelDataMrg() {
		initCompanent();
		initShenlun();
		initExam();
		initEnglish();
	}

	/**
	 * 根据id获取对应二级对象
	 *
	 * @param id
	 * @return
	 */
	public LevelEntity getLevelEntity(Integer id) {
		// Returns null when no root has this id; a null argument fails on unboxing to the int key.
		return levels.get(id);
	}

	/**
	 * 根据id和小分类的id获取对应二三级对象
	 *
	 * @param id
	 * @return
	 */
	public LevelEntity getLevelEntity(int id, int smlId) {
		// Returns null for an unknown id, and returns the root unchanged for ids 25 and 26,
		// ignoring smlId. For other roots it searches only the direct children and falls back to
		// the root when none match. For example, (24, 3) gives 初中, (27, 20) gives 考研&四六级, and (24,
		// 9) gives the 作文 root itself.
		LevelEntity levelEntity = getLevelEntity(id);
		if (levelEntity != null && id != 25 && id != 26) {
			// Only direct children are compared, so band ids and leaf values further down can
			// never be matched here.
			for (LevelEntity sublevelEntity : levelEntity.datas) {
				if (sublevelEntity.id == smlId) {
					levelEntity = sublevelEntity;
					break;
				}
			}
		}
		return levelEntity;
	}

	private void initCompanent() {
		// Root id 24 with four school-stage groups, ids 1 to 4; only the first two share one band
		// set, the other two get their own.
		LevelEntity composition = new LevelEntity(24, "作文");
		LevelEntity xiaoxue1012 = new LevelEntity(1, "小学1-3年级");
		LevelEntity xiaoxue36 = new LevelEntity(2, "小学4-6年级");
		LevelEntity chuzhong = new LevelEntity(3, "初中");
		LevelEntity gaozhong = new LevelEntity(4, "高中");
		composition.datas.add(xiaoxue1012);
		composition.datas.add(xiaoxue36);
		composition.datas.add(chuzhong);
		composition.datas.add(gaozhong);
		// These five band objects are added to both primary groups below, so both groups hold the
		// very same bands and leaves, and a change to one band shows up under both.
		LevelEntity yiShangLevel = new LevelEntity(1, "一类");
		LevelEntity erShangLevel = new LevelEntity(2, "二类");
		LevelEntity erXiaLevel = new LevelEntity(3, "三类");
		LevelEntity sanXiaLevel = new LevelEntity(4, "四类");
		LevelEntity siXiaLevel = new LevelEntity(5, "五类");
		xiaoxue1012.datas.add(yiShangLevel);
		xiaoxue1012.datas.add(erShangLevel);
		xiaoxue1012.datas.add(erXiaLevel);
		xiaoxue1012.datas.add(sanXiaLevel);
		xiaoxue1012.datas.add(siXiaLevel);

		xiaoxue36.datas.add(yiShangLevel);
		xiaoxue36.datas.add(erShangLevel);
		xiaoxue36.datas.add(erXiaLevel);
		xiaoxue36.datas.add(sanXiaLevel);
		xiaoxue36.datas.add(siXiaLevel);

		// Count down from 31 and place each value in its band, e.g. 25 goes to 二类 (24 to 26). No
		// range covers 31, so the leaves run from 30 to 0, and 一类 ends up holding 30, 29, 28, 27
		// in that order.
		for (int i = 31; i >= 0; i--) {
			if(i >= 0 && i <= 11){
				siXiaLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 12 && i <= 17){
				sanXiaLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 18 && i <= 23){
				erXiaLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 24 && i <= 26){
				erShangLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 27 && i <= 30){
				yiShangLevel.datas.add(new LevelEntity(i));
			}
		}

		// Junior high uses nine bands, ids 1 to 9, from 一类 down to 五类下.
		LevelEntity yiShangLevel1 = new LevelEntity(1, "一类");
		LevelEntity erShangLevel1 = new LevelEntity(2, "二类上");
		LevelEntity erXiaLevel2 = new LevelEntity(3, "二类下");
		LevelEntity sanShangLevel1 = new LevelEntity(4, "三类上");
		LevelEntity sanXiaLevel1 = new LevelEntity(5, "三类下");
		LevelEntity siShangLevel = new LevelEntity(6, "四类上");
		LevelEntity siXiaLevel1 = new LevelEntity(7, "四类下");
		LevelEntity wuShangLevel = new LevelEntity(8, "五类上");
		LevelEntity wuXiaLevel = new LevelEntity(9, "五类下");
		chuzhong.datas.add(yiShangLevel1);
		chuzhong.datas.add(erShangLevel1);
		chuzhong.datas.add(erXiaLevel2);
		chuzhong.datas.add(sanShangLevel1);
		chuzhong.datas.add(sanXiaLevel1);
		chuzhong.datas.add(siShangLevel);
		chuzhong.datas.add(siXiaLevel1);
		chuzhong.datas.add(wuShangLevel);
		chuzhong.datas.add(wuXiaLevel);

		// No range covers 51, so the leaves here run from 50 to 0; for example 42 lands in 二类上 (40
		// to 44) and 7 in 五类下 (0 to 7).
		for (int i = 51; i >= 0; i--) {
			if(i >= 0 && i <= 7){
				wuXiaLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 8 && i <= 14){
				wuShangLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 15 && i <= 19){
				siXiaLevel1.datas.add(new LevelEntity(i));
			}
			if(i >= 20 && i <= 24){
				siShangLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 25 && i <= 29){
				sanXiaLevel1.datas.add(new LevelEntity(i));
			}
			if(i >= 30 && i <= 34){
				sanShangLevel1.datas.add(new LevelEntity(i));
			}
			if(i >= 35 && i <= 39){
				erXiaLevel2.datas.add(new LevelEntity(i));
			}
			if(i >= 40 && i <= 44){
				erShangLevel1.datas.add(new LevelEntity(i));
			}
			if(i >= 45 && i <= 50){
				yiShangLevel1.datas.add(new LevelEntity(i));
			}
		}

		// Senior high uses twelve bands, but 四类中 and 四类下 both carry id 11, so the band id alone
		// does not tell those two apart.
		LevelEntity yiShangLevel2 = new LevelEntity(1, "一类上");
		LevelEntity yiZhongLevel = new LevelEntity(2, "一类中");
		LevelEntity yiXiaLevel = new LevelEntity(3, "一类下");
		LevelEntity erShangLevel2 = new LevelEntity(4, "二类上");
		LevelEntity erZhongLevel = new LevelEntity(5, "二类中");
		LevelEntity erXiaLevel3 = new LevelEntity(6, "二类下");
		LevelEntity sanShangLevel2 = new LevelEntity(7, "三类上");
		LevelEntity sanZhongLevel = new LevelEntity(8, "三类中");
		LevelEntity sanXiaLevel2 = new LevelEntity(9, "三类下");
		LevelEntity siShangLevel1 = new LevelEntity(10, "四类上");
		LevelEntity siZhongLevel = new LevelEntity(11, "四类中");
		LevelEntity siXiaLevel2 = new LevelEntity(11, "四类下");
		gaozhong.datas.add(yiShangLevel2);
		gaozhong.datas.add(yiZhongLevel);
		gaozhong.datas.add(yiXiaLevel);
		gaozhong.datas.add(erShangLevel2);
		gaozhong.datas.add(erZhongLevel);
		gaozhong.datas.add(erXiaLevel3);
		gaozhong.datas.add(sanShangLevel2);
		gaozhong.datas.add(sanZhongLevel);
		gaozhong.datas.add(sanXiaLevel2);
		gaozhong.datas.add(siShangLevel1);
		gaozhong.datas.add(siZhongLevel);
		gaozhong.datas.add(siXiaLevel2);

		// Ranges cover 0 to 60 with no gaps; each band takes five values except 四类下, which takes
		// six (0 to 5).
		for (int i = 60; i >= 0; i--) {
			if(i >= 0 && i<= 5){
				siXiaLevel2.datas.add(new LevelEntity(i));
			}
			if(i >= 6 && i<= 10){
				siZhongLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 11 && i<= 15){
				siShangLevel1.datas.add(new LevelEntity(i));
			}
			if(i >= 16 && i<= 20){
				sanXiaLevel2.datas.add(new LevelEntity(i));
			}
			if(i >= 21 && i<= 25){
				sanZhongLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 26 && i<= 30){
				sanShangLevel2.datas.add(new LevelEntity(i));
			}
			if(i >= 31 && i<= 35){
				erXiaLevel3.datas.add(new LevelEntity(i));
			}
			if(i >= 36 && i<= 40){
				erZhongLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 41 && i<= 45){
				erShangLevel2.datas.add(new LevelEntity(i));
			}
			if(i >= 46 && i<= 50){
				yiXiaLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 51 && i<= 55){
				yiZhongLevel.datas.add(new LevelEntity(i));
			}
			if(i >= 56 && i<= 60){
				yiShangLevel2.datas.add(new LevelEntity(i));
			}
		}
		// Only the root is stored; the groups, bands and leaves built above stay reachable through
		// its datas lists.
		levels.put(composition.id, composition);
	}

	/**
	 * 各类考试分类
	 */
	private void initExam() {
		//二级分类和id
		LevelEntity exam = new LevelEntity(26,
				"各类考试");
		//各类考试
		LevelEntity wanmei = new LevelEntity(1,"完美");
		LevelEntity jiajia = new LevelEntity(2,"极佳");
		LevelEntity youxiu = new LevelEntity(3,"优秀");
		LevelEntity lianghao = new LevelEntity(4,"良好");
		LevelEntity putong = new LevelEntity(5,"普通");
		LevelEntity jiaocha = new LevelEntity(6,"较差");
		LevelEntity cha = new LevelEntity(7,"差");
		LevelEntity jichai = new LevelEntity(8,"极差");

		// Bands are added from 完美 to 极差, so datas runs from the highest score range to the lowest.
		exam.datas.add(wanmei	);
		exam.datas.add(jiajia	);
		exam.datas.add(youxiu	);
		exam.datas.add(lianghao	);
		exam.datas.add(putong	);
		exam.datas.add(jiaocha	);
		exam.datas.add(cha		);
		exam.datas.add(jichai	);

		// Every value from 100 to 0 lands in exactly one band: 95 to 100 is 完美 (six values), 0 to
		// 64 is 极差 (65 values), and each band in between takes five. For example 87 falls into 优秀
		// (85 to 89).
		for (int i = 100; i >= 0; i--) {
			if(i >= 0 && i <=64){
				jichai.datas.add(new LevelEntity(i));
			}
			if(i >= 65 && i <= 69){
				cha.datas.add(new LevelEntity(i));
			}

			if(i >= 70 && i <=74){
				jiaocha.datas.add(new LevelEntity(i));
			}

			if(i >= 75 && i <= 79){
				putong.datas.add(new LevelEntity(i));
			}

			if(i >= 80 && i <=84){
				lianghao.datas.add(new LevelEntity(i));
			}
			if(i >= 85 && i <= 89){
				youxiu.datas.add(new LevelEntity(i));
			}

			if(i >= 90 && i <=94){
				jiajia.datas.add(new LevelEntity(i));
			}
			if(i >= 95 && i <= 100){
				wanmei.datas.add(new LevelEntity(i));
			}
		}
		// Stored under 26, so getLevelEntity(26, x) returns this root whatever x is.
		levels.put(exam.id, exam);
	}

	/**
	 * 英语专区分类
	 */
	private void initEnglish(){
		//二级分类和id
		LevelEntity english = new LevelEntity(27,
				"英语专区");
		//英语专区
		LevelEntity primary_middle = new LevelEntity(11,"初中及以下"); 				//初中及以下
		LevelEntity high = new LevelEntity(12,"高中"); 								//高中
		LevelEntity cetexam = new LevelEntity(20,"考研&四六级"); 						//考研&四六级
		LevelEntity ielts = new LevelEntity(22,"雅思"); 									//雅思
		LevelEntity tofel = new LevelEntity(21,"托福"); 								//托福
		LevelEntity greandgamt = new LevelEntity(23,"GRE&GMAT"); 					//GRE&GMAT
		// Child ids are not contiguous and are added in this order, so 雅思 (22) comes before 托福
		// (21) in datas.
		english.datas.add(primary_middle);
		english.datas.add(high);
		english.datas.add(cetexam);
		english.datas.add(ielts);
		english.datas.add(tofel);
		english.datas.add(greandgamt);
		
		//初中及以下
		LevelEntity diwudang = new LevelEntity(1,"第五档"); //第五档
		LevelEntity disidang = new LevelEntity(2,"第四档"); //第四档
		LevelEntity disandang = new LevelEntity(3,"第三档"); //第三档
		LevelEntity dierdang = new LevelEntity(4,"第二档"); //第二档
		LevelEntity diyidang = new LevelEntity(5,"第一档"); //第一档
		LevelEntity lingdang = new LevelEntity(6,"零档"); //零档
		
		// Tiers are added from 第五档 down to 零档, so datas runs from the highest range to the lowest.
		primary_middle.datas.add(diwudang);
		primary_middle.datas.add(disidang);
		primary_middle.datas.add(disandang);
		primary_middle.datas.add(dierdang);
		primary_middle.datas.add(diyidang);
		primary_middle.datas.add(lingdang);
		
		// 0 alone forms 零档 and each other tier takes three values; for example 11 goes to 第四档 (10
		// to 12).
		for (int i = 15; i >= 0; i--) {
			if(i == 0){
				lingdang.datas.add(new LevelEntity(i));
			}
			if(i >= 1 && i <= 3){
				diyidang.datas.add(new LevelEntity(i));
			}

			if(i >= 4 && i <= 6){
				dierdang.datas.add(new LevelEntity(i));
			}

			if(i >= 7 && i <= 9){
				disandang.datas.add(new LevelEntity(i));
			}

			if(i >= 10 && i <= 12){
				disidang.datas.add(new LevelEntity(i));
			}

			if(i >= 13 && i <= 15){
				diwudang.datas.add(new LevelEntity(i));
			}
		}
		
		//高中
		LevelEntity diwudang1 = new LevelEntity(1,"第五档"); //第五档
		LevelEntity disidang1 = new LevelEntity(2,"第四档"); //第四档
		LevelEntity disandang1 = new LevelEntity(3,"第三档"); //第三档
		LevelEntity dierdang1 = new LevelEntity(4,"第二档"); //第二档
		LevelEntity diyidang1 = new LevelEntity(5,"第一档"); //第一档
		LevelEntity lingdang1 = new LevelEntity(6,"零档"); //零档
		
		high.datas.add(diwudang1);
		high.datas.add(disidang1);
		high.datas.add(disandang1);
		high.datas.add(dierdang1);
		high.datas.add(diyidang1);
		high.datas.add(lingdang1);
		
		// Same tier layout as above on a 0 to 25 scale: 0 alone in 零档, then five values per tier.
		for (int i = 25; i >= 0; i--) {
			if(i == 0){
				lingdang1.datas.add(new LevelEntity(i));
			}
			if(i >= 1 && i <= 5 ){
				diyidang1.datas.add(new LevelEntity(i));
			}

			if(i >= 6 && i <= 10){
				dierdang1.datas.add(new LevelEntity(i));
			}

			if(i >= 11 && i <= 15){
				disandang1.datas.add(new LevelEntity(i));
			}

			if(i >= 16 && i <= 20){
				disidang1.datas.add(new LevelEntity(i));
			}

			if(i >= 21 && i <= 25){
				diwudang1.datas.add(new LevelEntity(i));
			}
		}
		
		//考研&四六级 维护ID及内容
		LevelEntity diwudang2 = new LevelEntity(1,"第五档"); //第五档
		LevelEntity disidang2 = new LevelEntity(2,"第四档"); //第四档
		LevelEntity disandang2 = new LevelEntity(3,"第三档"); //第三档
		LevelEntity dierdang2 = new LevelEntity(4,"第二档"); //第二档
		LevelEntity diyidang2 = new LevelEntity(5,"第一档"); //第一档
		LevelEntity lingdang2 = new LevelEntity(6,"零档"); //零档
		
		cetexam.datas.add(diwudang2);
		cetexam.datas.add(disidang2);
		cetexam.datas.add(disandang2);
		cetexam.datas.add(dierdang2);
		cetexam.datas.add(diyidang2);
		cetexam.datas.add(lingdang2);
		
		// On a 0 to 20 scale each tier takes four values; for example 14 goes to 第四档 (13 to 16).
		for (int i = 20; i >= 0; i--) {
			if(i == 0){
				lingdang2.datas.add(new LevelEntity(i));
			}
			if(i >= 1 && i <= 4){
				diyidang2.datas.add(new LevelEntity(i));
			}

			if(i >= 5 && i <= 8){
				dierdang2.datas.add(new LevelEntity(i));
			}

			if(i >= 9 && i <= 12){
				disandang2.datas.add(new LevelEntity(i));
			}

			if(i >= 13 && i <= 16){
				disidang2.datas.add(new LevelEntity(i));
			}
			if(i >= 17 && i <= 20){
				diwudang2.datas.add(new LevelEntity(i));
			}
		}
		//雅思
		for (int i = 9; i >= 0; i--) {
			// 雅思 has no tier layer, so its leaves 9 down to 0 hang directly on it.
			ielts.datas.add(new LevelEntity(i));
		}
		
		//托福
		for (int i = 6; i >= 1; i--) {
			// 托福 leaves run from 6 down to 1, with no 0 leaf.
			tofel.datas.add(new LevelEntity(i));
		}
		
		//GRE&GMAT
		for (int i = 6; i >= 0; i--) {
			// GRE&GMAT leaves run from 6 down to 0, directly under the child with no tiers.
			greandgamt.datas.add(new LevelEntity(i));
		}

		// Stored under 27, the only root besides 24 where the two-argument lookup searches
		// children.
		levels.put(english.id, english);
	}
	/**
	 * 公考申论分类
	 */
	private void initShenlun() {
		//公考申论
		LevelEntity shenlun = new LevelEntity(25,"公考申论");
		
		// Twelve bands, ids 1 to 12 in name order, except that 四类下 below reuses id 11.
		LevelEntity yishangLevel = new LevelEntity(1, "一类上");
		LevelEntity yizhongLevel = new LevelEntity(2, "一类中");
		LevelEntity yixiaLevel = new LevelEntity(3, "一类下");

		LevelEntity ershangLevel = new LevelEntity(4, "二类上");
		LevelEntity erzhongLevel = new LevelEntity(5, "二类中");
		LevelEntity erxiaLevel = new LevelEntity(6, "二类下");

		LevelEntity sanshangLevel = new LevelEntity(7, "三类上");		
		LevelEntity sanzhongLevel = new LevelEntity(8, "三类中");
		LevelEntity sanxiaLevel = new LevelEntity(9, "三类下");
		
		LevelEntity sishangLevel = new LevelEntity(10, "四类上");		
		LevelEntity sizhongLevel = new LevelEntity(11, "四类中");
		LevelEntity sixiaLevel = new LevelEntity(11, "四类下");
		shenlun.datas.add(yishangLevel);
		shenlun.datas.add(yizhongLevel);
		shenlun.datas.add(yixiaLevel);
		shenlun.datas.add(ershangLevel);
		shenlun.datas.add(erzhongLevel);
		shenlun.datas.add(erxiaLevel);
		shenlun.datas.add(sanshangLevel);
		shenlun.datas.add(sanzhongLevel);
		shenlun.datas.add(sanxiaLevel);
		shenlun.datas.add(sishangLevel);
		shenlun.datas.add(sizhongLevel);
		shenlun.datas.add(sixiaLevel);
		
		// Ranges cover 0 to 40 with no gaps but uneven widths: most bands take two or three
		// values, 四类上 and 四类下 take six. For example 21 goes to 三类中 (20 to 21) and 29 to 二类中 (28 to
		// 29).
		for (int i = 40; i >= 0; i--) {
			if(i >= 0 && i <=5){
				sixiaLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 6 && i <=10){
				sizhongLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 11 && i <=16){
				sishangLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 17 && i <=19){
				sanxiaLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 20 && i <=21){
				sanzhongLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 22 && i <=24){
				sanshangLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 25 && i <=27){
				erxiaLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 28 && i <=29){
				erzhongLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 30 && i <=32){
				ershangLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 33 && i <=35){
				yixiaLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 36 && i <=37){
				yizhongLevel.datas.add(new LevelEntity(i));
			}
			
			if(i >= 38 && i <=40){
				yishangLevel.datas.add(new LevelEntity(i));
			}
		}

		// Stored under 25, so the two-argument lookup returns this root without searching its
		// bands.
		levels.put(shenlun.id, shenlun);
	}
}
