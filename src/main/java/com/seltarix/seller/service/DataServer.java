/*
 * Holds fixed lookup tables as static lists that pair display names with string codes: graduate
 * schools, occasions, art categories, themes per category, and category and subcategory tables.
 * Each getter builds a new list, stores it in the matching static field and returns it. Because of
 * that, a field stays null or empty until its getter runs, and later calls swap in a fresh list.
 * initArtSoftData instead appends to the four mList fields, building parallel lists where one
 * index picks both a name and its code. It fills one level for categories and a nested level for
 * subcategories.
 */
package com.seltarix.seller.service;

import com.seltarix.seller.entity.ClassifyEntity;

import java.util.ArrayList;
import java.util.List;

public class DataServer {
    /**
     * Category names; once initArtSoftData has run, index i lines up with mListClassCode,
     * mListSubclass and mListSubclassCode at the same index.
     */
    public static ArrayList<String> mListClass = new ArrayList<>();
    public static ArrayList<String> mListClassCode = new ArrayList<>();
    /**
     * One inner list of subcategory names per category; inner index j lines up with the same
     * position in mListSubclassCode.get(i).
     */
    public static ArrayList<ArrayList<String>> mListSubclass = new ArrayList<>();
    public static ArrayList<ArrayList<String>> mListSubclassCode = new ArrayList<>();
    /**
     * Null until getThemeList runs; classifyList and occasionList likewise stay null until their
     * own getters run.
     */
    public static ArrayList<ArrayList<ClassifyEntity>> themeList;
    public static ArrayList<ClassifyEntity> classifyList;
    public static ArrayList<ClassifyEntity> occasionList;
    /**
     * Replaced, not refilled, by each getmGraduateList call.
     */
    public static ArrayList<String> mGraduateList = new ArrayList<>();

    /**
     * Private and empty, so the class is only used through its static members.
     */
    private DataServer() {
    }

    //毕业院校列表
    public static List<String> getmGraduateList() {
        // Each call fills a new list into mGraduateList and returns it.
        String colleges = " 安徽大学, 北京大学, 北京服装学院, 北京工业大学, 北京航空航天大学, 北京化工大学, 北京交通大学, 北京科技大学, 北京理工大学, 北京林业大学, 北京师范大学, 北京体育大学, 北京外国语大学, 北京邮电大学, 北京中医药大学, 重庆大学, 大连海事大学, 大连理工大学, 第二军医大学, 第四军医大学, 电子科技大学, 东北大学, 东北林业大学, 东北农业大学, 东北师范大学, 东华大学, 东南大学, 对外经济贸易大学, 福州大学, 复旦大学, 广西大学, 广西艺术学院, 广州美术学院, 贵州大学, 国防科学技术大学, 哈尔滨工程大学, 哈尔滨工业大学, 海南大学, 合肥工业大学, 河北工业大学, 河海大学, 湖北美术学院, 湖南大学, 湖南师范大学, 华北电力大学, 华北电力大学, 华东理工大学, 华东师范大学, 华南理工大学, 华南师范大学, 华中科技大学, 华中农业大学, 华中师范大学, 吉林大学, 暨南大学, 江南大学, 解放军艺术学院, 景德镇陶瓷学院, 兰州大学, 辽宁大学, 鲁迅美术学院, 南昌大学, 南京大学, 南京航空航天大学, 南京理工大学, 南京农业大学, 南京师范大学, 南京艺术学院, 南开大学, 内蒙古大学, 宁夏大学, 青海大学, 清华大学, 厦门大学, 山东大学, 山东工艺美术学院, 山东艺术学院, 陕西师范大学, 上海财经大学, 上海大学, 上海交通大学, 上海视觉艺术学院, 上海外国语大学, 石河子大学, 四川大学, 四川美术学院, 四川农业大学, 苏州大学, 太原理工大学, 天津大学, 天津工业大学, 天津美术学院, 天津医科大学, 同济大学, 武汉大学, 武汉理工大学, 西安电子科技大学, 西安交通大学, 西安美术学院, 西北大学, 西北工业大学, 西北农林科技大学, 西藏大学, 西南财经大学, 西南大学, 西南交通大学, 新疆大学, 新疆艺术学院, 延边大学, 云南大学, 云南艺术学院, 长安大学, 浙江大学, 郑州大学, 中国传媒大学, 中国地质大学, 中国地质大学, 中国海洋大学, 中国科学技术大学, 中国矿业大学, 中国矿业大学, 中国美术学院, 中国农业大学, 中国人民大学, 中国石油大学, 中国石油大学, 中国药科大学, 中国政法大学, 中南财经政法大学, 中南大学, 中山大学, 中央财经大学, 中央美术学院, 中央民族大学, 中央音乐学院, 其他";
        // The split is only on ",", so each entry is trimmed of the space before it.
        String[] spStr = colleges.split(",");
        // A new list rather than clear(), so a list returned by an earlier call keeps its entries.
        mGraduateList = new ArrayList<>();
        for (int i = 0; i < spStr.length; i++) {
            mGraduateList.add(spStr[i].trim());
        }
        return mGraduateList;

    }

    //适用场合
    public static ArrayList<ClassifyEntity> getOccasionList() {
        // Each call builds fresh entries, so changes made to a list returned earlier do not carry
        // over into the new one.
        occasionList = new ArrayList<>();
        occasionList.add(new ClassifyEntity("银行", "629"));
        occasionList.add(new ClassifyEntity("酒店", "643"));
        occasionList.add(new ClassifyEntity("办公", "621"));
        occasionList.add(new ClassifyEntity("政府", "639"));
        occasionList.add(new ClassifyEntity("餐厅", "623"));
        occasionList.add(new ClassifyEntity("家居", "633"));
        occasionList.add(new ClassifyEntity("会所", "641"));
        occasionList.add(new ClassifyEntity("咖啡厅", "622"));
        return occasionList;
    }

    //分类
    public static ArrayList<ClassifyEntity> getClassifyList() {
        classifyList = new ArrayList<>();
        classifyList.add(new ClassifyEntity("油画", "1"));
        classifyList.add(new ClassifyEntity("国画", "2"));
        classifyList.add(new ClassifyEntity("书法", "5"));
        return classifyList;
    }

    //主题
    public static ArrayList<ArrayList<ClassifyEntity>> getThemeList() {
        themeList = new ArrayList<>();
        //初始化不限
        ArrayList<ClassifyEntity> unlimitedList = new ArrayList<>();
        // Position 0 is a single catch-all entry with code "0", so the theme lists for the three
        // categories of getClassifyList sit at positions 1 to 3 in the same order. For example,
        // classifyList.get(1), with code "2", pairs with themeList.get(2).
        unlimitedList.add(new ClassifyEntity("全部", "0"));
        themeList.add(unlimitedList);
        ArrayList<ClassifyEntity> oilTheme = new ArrayList<>();//油画主题
        oilTheme.add(new ClassifyEntity("人物", "1"));
        oilTheme.add(new ClassifyEntity("肖像", "10"));
        oilTheme.add(new ClassifyEntity("风景", "7"));
        oilTheme.add(new ClassifyEntity("当代", "617"));
        oilTheme.add(new ClassifyEntity("抽象", "20"));
        oilTheme.add(new ClassifyEntity("静物", "9"));
        themeList.add(oilTheme);
        ArrayList<ClassifyEntity> paintTheme = new ArrayList<>();//国画主题
        paintTheme.add(new ClassifyEntity("人物", "602"));
        paintTheme.add(new ClassifyEntity("山水", "603"));
        paintTheme.add(new ClassifyEntity("花鸟", "604"));
        paintTheme.add(new ClassifyEntity("写意", "605"));
        paintTheme.add(new ClassifyEntity("工笔", "606"));
        themeList.add(paintTheme);
        ArrayList<ClassifyEntity> calligraphyTheme = new ArrayList<>();//书法主题
        calligraphyTheme.add(new ClassifyEntity("行书", "607"));
        calligraphyTheme.add(new ClassifyEntity("楷书", "608"));
        calligraphyTheme.add(new ClassifyEntity("草书", "609"));
        calligraphyTheme.add(new ClassifyEntity("小篆", "610"));
        calligraphyTheme.add(new ClassifyEntity("篆刻", "611"));
        themeList.add(calligraphyTheme);
        return themeList;
    }

    /**
     * 分类与子分类数据初始化
     */
    public static void initArtSoftData() {

        // Entries are appended and never cleared first, so each call adds another full copy and
        // the lists keep growing. Index 0 is the catch-all category.
        mListClass.add("全部");
        mListClass.add("油画");
        mListClass.add("国画");
        mListClass.add("书法");
        mListClass.add("杂项");

        // Empty code for the catch-all position; codes line up with mListClass by index, so index
        // 2 gives code "2" for the third name.
        mListClassCode.add("");
        mListClassCode.add("1");
        mListClassCode.add("2");
        mListClassCode.add("5");
        mListClassCode.add("44");

        // Position 0 of the subcategory tables mirrors position 0 of the category tables: one
        // catch-all name with an empty code.
        ArrayList<String> mListAllSub = new ArrayList<>();
        mListAllSub.add("全部");
        mListSubclass.add(mListAllSub);
        ArrayList<String> mListAllSubCode = new ArrayList<>();
        mListAllSubCode.add("");
        mListSubclassCode.add(mListAllSubCode);

        // Each later category gets a name list and a code list of equal length, added in the same
        // order as mListClass. The first entry of each pair is a catch-all with an empty code.
        ArrayList<String> mListSubHY = new ArrayList<>();
        mListSubHY.add("不限");
        mListSubHY.add("人物");
        mListSubHY.add("散物");
        mListSubHY.add("风景");
        mListSubHY.add("静物");
        mListSubHY.add("肖像");
        mListSubHY.add("抽象");
        mListSubHY.add("当代");
        mListSubclass.add(mListSubHY);

        // Worked lookup: category index 1 has code "1". Its subcategory index 2 picks the name
        // mListSubclass.get(1).get(2) and the code mListSubclassCode.get(1).get(2), which is "5".
        ArrayList<String> mListSubHYCode = new ArrayList<>();
        mListSubHYCode.add("");
        mListSubHYCode.add("1");
        mListSubHYCode.add("5");
        mListSubHYCode.add("7");
        mListSubHYCode.add("9");
        mListSubHYCode.add("10");
        mListSubHYCode.add("20");
        mListSubHYCode.add("617");
        mListSubclassCode.add(mListSubHYCode);


        ArrayList<String> mListSubGH = new ArrayList<>();
        mListSubGH.add("不限");
        mListSubGH.add("人物");
        mListSubGH.add("山水");
        mListSubGH.add("花鸟");
        mListSubGH.add("写意");
        mListSubGH.add("工笔");
        mListSubclass.add(mListSubGH);

        ArrayList<String> mListSubGHCode = new ArrayList<>();
        mListSubGHCode.add("");
        mListSubGHCode.add("602");
        mListSubGHCode.add("603");
        mListSubGHCode.add("604");
        mListSubGHCode.add("605");
        mListSubGHCode.add("606");
        mListSubclassCode.add(mListSubGHCode);

        ArrayList<String> mListSubSF = new ArrayList<>();
        mListSubSF.add("不限");
        mListSubSF.add("行书");
        mListSubSF.add("楷书");
        mListSubSF.add("草书");
        mListSubSF.add("小篆");
        mListSubSF.add("篆刻");
        mListSubclass.add(mListSubSF);

        ArrayList<String> mListSubSFCode = new ArrayList<>();
        mListSubSFCode.add("");
        mListSubSFCode.add("607");
        mListSubSFCode.add("608");
        mListSubSFCode.add("609");
        mListSubSFCode.add("610");
        mListSubSFCode.add("611");
        mListSubclassCode.add(mListSubSFCode);

        // The last category, code "44", has subcategory codes 612 to 616, and getThemeList has no
        // list for it.
        ArrayList<String> mListSubZX = new ArrayList<>();
        mListSubZX.add("不限");
        mListSubZX.add("水彩");
        mListSubZX.add("版画");
        mListSubZX.add("雕塑");
        mListSubZX.add("陶艺");
        mListSubZX.add("其他");
        mListSubclass.add(mListSubZX);

        ArrayList<String> mListSubZXCode = new ArrayList<>();
        mListSubZXCode.add("");
        mListSubZXCode.add("612");
        mListSubZXCode.add("613");
        mListSubZXCode.add("614");
        mListSubZXCode.add("615");
        mListSubZXCode.add("616");
        mListSubclassCode.add(mListSubZXCode);
    }
}
