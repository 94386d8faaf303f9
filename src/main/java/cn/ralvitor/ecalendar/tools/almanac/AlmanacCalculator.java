package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

/**
 * 黄历中由干支推算的各项：冲煞、值神、建除十二神、五行纳音、胎神、彭祖百忌、二十八星宿、诸神方位。
 * <p>
 * The arguments are the cyclical numbers of CnNongLiManager.calGongliToNongli: month is element 4
 * (its % 12 is the month branch, the month changing at the 节), day is element 5 (the day number
 * from 1900-01-01 on; % 60 is the day's 干支, % 10 its stem, % 12 its branch).
 */
public class AlmanacCalculator {
    private static AlmanacCalculator instance;
    private final CnNongLiManager nongLiManager = new CnNongLiManager();

    private static final String[] Animals = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** 地支所在的方位 */
    private static final String[] ZhiFang = {"正北", "东北", "东北", "正东", "东南", "东南", "正南", "西南", "西南", "正西", "西北", "西北"};

    private static final String[] ShaFang = {"南", "东", "北", "西"};

    /** 黄道黑道十二值神，从青龙起 */
    private static final String[] ZhiShen = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};

    /** 建除十二神，日支与月支相同为建 */
    private static final String[] JianChu = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};

    /** 六十甲子纳音，两日一音 */
    private static final String[] NaYin = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土",
            "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "砂石金", "山下火", "平地木", "壁上土",
            "金箔金", "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水"};

    private static final String[] PengZuGan = {"甲不开仓财物耗散", "乙不栽植千株不长", "丙不修灶必见灾殃", "丁不剃头头必生疮",
            "戊不受田田主不祥", "己不破券二比并亡", "庚不经络织机虚张", "辛不合酱主人不尝", "壬不泱水更难提防", "癸不词讼理弱敌强"};

    private static final String[] PengZuZhi = {"子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝", "卯不穿井水泉不香",
            "辰不哭泣必主重丧", "巳不远行财物伏藏", "午不苫盖屋主更张", "未不服药毒气入肠", "申不安床鬼祟入房", "酉不会客醉坐颠狂",
            "戌不吃犬作怪上床", "亥不嫁娶不利新郎"};

    /** 胎神所占之处，三十日一轮 */
    private static final String[] TaiShenZhan = {"占门碓", "碓磨厕", "厨灶炉", "仓库门", "房床栖", "占门床", "占碓磨", "厨灶厕",
            "仓库炉", "房床门", "门鸡栖", "碓磨床", "厨灶碓", "仓库厕", "房床炉", "占大门", "碓磨栖", "厨灶床", "仓库碓", "房床厕",
            "占门炉", "碓磨门", "厨灶栖", "仓库床", "房床碓", "占门厕", "碓磨炉", "厨灶门", "仓库栖", "占房床"};

    /** 胎神的方位，按六十甲子：每项为方位与其日数 */
    private static final Object[][] TaiShenFang = {{"外东南", 2}, {"外正南", 5}, {"外西南", 6}, {"外正西", 5}, {"外西北", 6},
            {"外正北", 5}, {"房内北", 5}, {"房内中", 2}, {"房内南", 4}, {"房内东", 5}, {"外东北", 6}, {"外正东", 5}, {"外东南", 4}};

    /** 二十八星宿，从角起 */
    private static final String[] XingXiu = {"角木蛟", "亢金龙", "氐土貉", "房日兔", "心月狐", "尾火虎", "箕水豹", "斗木獬", "牛金牛",
            "女土蝠", "虚日鼠", "危月燕", "室火猪", "壁水貐", "奎木狼", "娄金狗", "胃土雉", "昴日鸡", "毕月乌", "觜火猴", "参水猿",
            "井木犴", "鬼金羊", "柳土獐", "星日马", "张月鹿", "翼火蛇", "轸水蚓"};

    /** 按天干：喜神、福神、财神的方位；阳贵、阴贵所在的地支（方位由ZhiFang得出） */
    private static final String[] XiShen = {"东北", "西北", "西南", "正南", "东南", "东北", "西北", "西南", "正南", "东南"};
    private static final String[] FuShen = {"东南", "东南", "正东", "正东", "正北", "正南", "西南", "西南", "西北", "西北"};
    private static final String[] CaiShen = {"东北", "东北", "西南", "西南", "正北", "正北", "正东", "正东", "正南", "正南"};
    private static final int[] YangGui = {7, 8, 9, 11, 1, 0, 1, 2, 3, 5};
    private static final int[] YinGui = {1, 0, 11, 9, 7, 8, 7, 6, 5, 3};

    private AlmanacCalculator() {
    }

    public static synchronized AlmanacCalculator getInstance() {
        if (instance == null) {
            instance = new AlmanacCalculator();
        }
        return instance;
    }

    private static int mod(int n, int m) {
        return (n % m + m) % m;
    }

    /** 冲煞，如"冲马(戊午)煞南"：前两字为所冲，末两字为煞的方位 */
    public String getChongSha(int day) {
        return nongLiManager.calChongSha(mod(day, 60));
    }

    /** 冲煞的简写，如"冲马煞南" */
    public String getChongShaShort(int day) {
        return "冲" + Animals[mod(day + 6, 12)] + "煞" + ShaFang[mod(day, 12) % 4];
    }

    /** 冲煞的白话 */
    public String getChongShaDesc(int day) {
        return "今日与属" + Animals[mod(day + 6, 12)] + "的人相冲，煞神在" + ShaFang[mod(day, 12) % 4] + "方，宜避之。";
    }

    /** 值神：寅申月子日起青龙，卯酉月寅日，辰戌月辰日，巳亥月午日，子午月申日，丑未月戌日 */
    public String getShiErZhiShen(int month, int day) {
        int qingLong = mod(2 * mod(month, 12) + 8, 12);
        return ZhiShen[mod(mod(day, 12) - qingLong, 12)];
    }

    /** 建除十二神：日支同月支为建，依次顺排 */
    public String getJianChuShiErShen(int month, int day) {
        return JianChu[mod(mod(day, 12) - mod(month, 12), 12)];
    }

    /** 五行：日的纳音，空格后为月的纳音 */
    public String getWuXing(int month, int day) {
        return NaYin[mod(day, 60) / 2] + " " + NaYin[mod(month, 60) / 2];
    }

    /** 胎神，如"占门碓 外东南" */
    public String getTaiShen(int day) {
        int gz = mod(day, 60);
        int n = gz;
        String fang = "";
        for (Object[] f : TaiShenFang) {
            int count = (Integer) f[1];
            if (n < count) {
                fang = (String) f[0];
                break;
            }
            n -= count;
        }
        return TaiShenZhan[gz % 30] + " " + fang;
    }

    /** 彭祖百忌：日干一句，空格，日支一句 */
    public String getPengZu(int day) {
        return PengZuGan[mod(day, 10)] + " " + PengZuZhi[mod(day, 12)];
    }

    /**
     * 二十八星宿按日轮值，七曜与星期相合（房虚昴星为周日）；day数 1900-01-01 为10，
     * 其子辰申日逢周一值毕，由此 (day + 22) % 28。
     */
    public String getXingXiu(int day) {
        return XingXiu[mod(day + 22, 28)];
    }

    /**
     * 诸神方位，按干支的天干：喜神、福神、财神、阳贵、阴贵，形如"喜神—东北"，以"&"相连。
     * 用于日（TimeJiXiong 也用于时辰的干支）。
     */
    public String getZhuShen(int ganzhi) {
        int gan = mod(ganzhi, 10);
        return "喜神—" + XiShen[gan] + "&福神—" + FuShen[gan] + "&财神—" + CaiShen[gan]
                + "&阳贵—" + ZhiFang[YangGui[gan]] + "&阴贵—" + ZhiFang[YinGui[gan]];
    }
}
