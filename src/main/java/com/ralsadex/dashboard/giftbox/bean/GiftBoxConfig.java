/*
 * Gson model for the gift box activity configuration response, holding a success flag, a timestamp
 * and a data object. The data object carries the images, colors, texts, button list and deploy id.
 * Several JSON keys map to differently named fields, such as "layoutImg" to giftBoxBottomImage,
 * "completeImg" to giftBoxImage and "deployId" to activeId. Always match server fields through
 * @SerializedName rather than the Java names. The wrapper fields are boxed, so a missing key
 * leaves them null rather than false or 0.
 */
package com.ralsadex.dashboard.giftbox.bean;

import com.google.gson.annotations.SerializedName;

import app.core.base.BaseBean;

import java.util.List;

/**
 * success is a boxed Boolean, so unboxing it when "success" is absent throws a
 * NullPointerException; test it with Boolean.TRUE.equals.
 */
public class GiftBoxConfig extends BaseBean {
    /**
     * 返回对象说明
     */
    @SerializedName("data")
    public DataBean data;
    /**
     * 成功
     */
    @SerializedName("success")
    public Boolean success;
    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    public Long timestamp;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Gson fills this payload as-is: URLs, colors and texts stay raw strings, and nothing here
     * checks or parses them.
     */
    public static class DataBean {
        @SerializedName("rules")
        public String rules;            //规则

        @SerializedName("layoutImg")
        public String giftBoxBottomImage;//盒子底部图片

        @SerializedName("completeImg")
        public String giftBoxImage;     //盒子图片

        /**
         * "lidImg" maps to giftBoxTopImage and "rotateImg" to giftBoxBackgroundImage, so the image
         * field names do not follow the keys.
         */
        @SerializedName("lidImg")
        public String giftBoxTopImage;  //盒子顶部图片

        @SerializedName("rotateImg")
        public String giftBoxBackgroundImage; //盒子后的发光图片

        /**
         * backgroundColor comes from "color" and backgroundGradientColor from "colorChange". Both
         * are raw strings, so color parsing and its failure handling belong to the caller.
         */
        @SerializedName("color")
        public String backgroundColor;  //渐变底色

        /**
         * buttonList is null when "buttons" is absent and empty when the array is empty, so
         * callers must handle both cases.
         */
        @SerializedName("buttons")
        public List<ButtonsBean> buttonList;  //按钮文案

        @SerializedName("colorChange")
        public String backgroundGradientColor;  //渐变底色

        /**
         * activeId is a primitive int, so a missing "deployId" reads as 0 and cannot be told apart
         * from a real id of 0.
         */
        @SerializedName("deployId")
        public int activeId;

        /**
         * "riseImg" maps to topTitleImg.
         */
        @SerializedName("riseImg")
        public String topTitleImg;   //顶部活动标题

        /**
         * dropText, winText and emptyText are read from keys of the same names and stay null when
         * those keys are absent.
         */
        @SerializedName("dropText")
        public String dropText;      //顶部活动文本

        @SerializedName("winText")
        public String winText;

        @SerializedName("emptyText")
        public String emptyText;     //顶部活动文本

        /**
         * "taskImg" maps to taskListTitleImg and "prizeImg" to giftListTitleImg; "rulesImg" keeps
         * its name.
         */
        @SerializedName("taskImg")
        public String taskListTitleImg;

        @SerializedName("prizeImg")
        public String giftListTitleImg;

        @SerializedName("rulesImg")
        public String rulesImg;

        public String getDropText() {
            return dropText;
        }

        public String getWinText() {
            return winText;
        }

        public String getEmptyText() {
            return emptyText;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public String getRulesImg() {
            return rulesImg;
        }

        public void setRulesImg(String rulesImg) {
            this.rulesImg = rulesImg;
        }

        public String getTaskListTitleImg() {
            return taskListTitleImg;
        }

        public void setTaskListTitleImg(String taskListTitleImg) {
            this.taskListTitleImg = taskListTitleImg;
        }

        public String getGiftListTitleImg() {
            return giftListTitleImg;
        }

        public void setGiftListTitleImg(String giftListTitleImg) {
            this.giftListTitleImg = giftListTitleImg;
        }

        public void setDropText(String dropText) {
            this.dropText = dropText;
        }

        public void setWinText(String winText) {
            this.winText = winText;
        }

        public void setEmptyText(String emptyText) {
            this.emptyText = emptyText;
        }

        public String getGiftBoxBottomImage() {
            return giftBoxBottomImage;
        }

        public void setGiftBoxBottomImage(String giftBoxBottomImage) {
            this.giftBoxBottomImage = giftBoxBottomImage;
        }

        public String getGiftBoxBackgroundImage() {
            return giftBoxBackgroundImage;
        }

        public void setGiftBoxBackgroundImage(String giftBoxBackgroundImage) {
            this.giftBoxBackgroundImage = giftBoxBackgroundImage;
        }

        public String getTopTitleImg() {
            return topTitleImg;
        }

        public void setTopTitleImg(String topTitleImg) {
            this.topTitleImg = topTitleImg;
        }

        public int getActiveId() {
            return activeId;
        }

        public void setActiveId(int activeId) {
            this.activeId = activeId;
        }

        public String getBackgroundGradientColor() {
            return backgroundGradientColor;
        }

        public void setBackgroundGradientColor(String backgroundGradientColor) {
            this.backgroundGradientColor = backgroundGradientColor;
        }

        public List<ButtonsBean> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<ButtonsBean> buttonList) {
            this.buttonList = buttonList;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getGiftBoxImage() {
            return giftBoxImage;
        }

        public void setGiftBoxImage(String giftBoxImage) {
            this.giftBoxImage = giftBoxImage;
        }

        public String getGiftBoxTopImage() {
            return giftBoxTopImage;
        }

        public void setGiftBoxTopImage(String giftBoxTopImage) {
            this.giftBoxTopImage = giftBoxTopImage;
        }

        /**
         * One button entry. Every field is boxed, so a missing key gives null, and unboxing
         * playType or purpose into an int then throws a NullPointerException.
         */
        public static class ButtonsBean {
            /**
             * 文字说明
             */
            @SerializedName("button")
            public String button;
            /**
             * Id主键
             */
            @SerializedName("id")
            public Long id;

            /**
             * playType and purpose are passed through as plain numbers; this class gives them no
             * meaning.
             */
            @SerializedName("playType")
            public Integer playType;

            @SerializedName("purpose")
            public Integer purpose;

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Integer getPlayType() {
                return playType;
            }

            public void setPlayType(Integer playType) {
                this.playType = playType;
            }

            public Integer getPurpose() {
                return purpose;
            }

            public void setPurpose(Integer purpose) {
                this.purpose = purpose;
            }
        }
    }
}
