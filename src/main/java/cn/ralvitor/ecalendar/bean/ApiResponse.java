package cn.ralvitor.ecalendar.bean;

import java.util.ArrayList;

/**
 * 个人运势接口的返回，status为1000表示成功
 */
public class ApiResponse {
    public int status;
    public String desc = "";
    public Score data;
    public Score summary;
    public Score total;
    public Fortune fortune;
    public Detail detail;
    public Taohua taohua;
    public ArrayList<Trend> trends = new ArrayList<Trend>();

    public static class Score {
        public int score;
    }

    /**
     * 总运势分及爱情、事业、财运分
     */
    public static class Fortune {
        public int score;
        public Score love;
        public Score career;
        public Score wealth;
    }

    public static class Describe {
        public String summary = "";
        public String love = "";
        public String career = "";
        public String wealth = "";
    }

    public static class Product {
        public String title = "";
        public String desc = "";
        public String imageUrl = "";
        public String url = "";
    }

    public static class Detail {
        public Describe describe;
        public Product product;
        public ArrayList<String> luckyNumbers = new ArrayList<String>();
        public String luckyColor = "";
        public String colorImage = "";
        public String luckyFood = "";
        public String wealthDirection = "";
        public String todayDesc = "";
        public String comment = "";
    }

    /**
     * 桃花运，state为0时显示；level 1、2为不同程度
     */
    public static class Taohua {
        public int state;
        public int score;
        public int level;
        public String desc = "";
        public String tempDesc = "";
    }

    /**
     * 一项运势的趋势分
     */
    public static class Trend {
        public ArrayList<Integer> points = new ArrayList<Integer>();
    }
}
