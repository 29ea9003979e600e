/*
 * Gson model whose "data" array is read into prizeList as Prize entries. Each Prize holds colors,
 * a description, an image, a prize type, a receiving method, a title and a transparency, and
 * exposes only getters. Unlike the other response beans, it does not extend BaseBean and has no
 * success or timestamp fields.
 */
package com.ralsadex.dashboard.giftbox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * prizeList is null when "data" is absent, and empty when the array is empty.
 */
public class PrizeListBean {
    /**
     * 返回对象说明
     */
    @SerializedName("data")
    public List<Prize> prizeList;

    public List<Prize> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(List<Prize> prizeList) {
        this.prizeList = prizeList;
    }

    /**
     * desc, icon and title start with sample values. Prize has an implicit no-arg constructor, so
     * Gson runs these initializers and a key missing from the JSON leaves the sample in place. A
     * key present with a null value overwrites the sample with null.
     */
    public static class Prize {
        /**
         * 底色
         */
        @SerializedName("color")
        public String color;

        /**
         * 底色
         */
        @SerializedName("colorChange")
        public String colorChange;
        /**
         * 奖品描述
         */
        @SerializedName("desc")
        public String desc = "With Android TV 11 and Video Call Camera";
        /**
         * 奖品图片
         */
        @SerializedName("icon")
        public String icon = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi-1.lanrentuku.com%2F2020%2F11%2F23%2F5eb2a856-43f1-4d77-8bb0-39715bc5e683.png&refer=http%3A%2F%2Fi-1.lanrentuku.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1648778372&t=fdd44828b555ad3cb2f29c35e0bdd93a";
        /**
         * 奖品号
         */
        @SerializedName("prizeType")
        public String prizeType;
        /**
         * 领取方式
         */
        @SerializedName("receivingMethod")
        public String receivingMethod;
        /**
         * 奖品名称
         */
        @SerializedName("title")
        public String title = "Sample Mini LED 4K TV";
        /**
         * 透明度
         */
        @SerializedName("transparency")
        public int transparency;

        /**
         * color and colorChange are raw strings from "color" and "colorChange". transparency is a
         * primitive int and reads as 0 when its key is absent.
         */
        public String getColor() {
            return color;
        }

        public String getColorChange() {
            return colorChange;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrizeType() {
            return prizeType;
        }

        public String getReceivingMethod() {
            return receivingMethod;
        }

        public String getTitle() {
            return title;
        }

        public int getTransparency() {
            return transparency;
        }
    }
}
