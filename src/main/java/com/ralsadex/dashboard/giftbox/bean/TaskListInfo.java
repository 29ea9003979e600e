/*
 * Gson model for the task list response. data holds the day's tasks and todayChances, the number
 * of gift box chances left for the day. Each Task carries an action that Gson builds as an
 * ActionPool from "actionUrl", two button colors, background colors, text, an icon, a completion
 * flag, a residence time and a task type. Task fields are read only through getters.
 */
package com.ralsadex.dashboard.giftbox.bean;

import com.google.gson.annotations.SerializedName;
import com.ralsadex.base.ActionPool;

import java.util.List;

/**
 * Task list response. The "data" object is held in a field named data of type DateBean.
 */
public class TaskListInfo {
    /**
     * 返回对象说明
     */
    @SerializedName("data")
    public DateBean data;

    public DateBean getData() {
        return data;
    }

    public void setData(DateBean data) {
        this.data = data;
    }

    /**
     * todayChances is a primitive int, so a missing key reads as 0. tasks is null when "tasks" is
     * absent.
     */
    public static class DateBean {
        @SerializedName("tasks")
        public List<Task> tasks;
        /**
         * 当日环境盲盒机会
         */
        @SerializedName("todayChances")
        public int todayChances;

        public List<Task> getTasks() {
            return tasks;
        }

        public void setTasks(List<Task> tasks) {
            this.tasks = tasks;
        }

        public int getTodayChances() {
            return todayChances;
        }

        public void setTodayChances(int todayChances) {
            this.todayChances = todayChances;
        }

        /**
         * id, isComplete, residenceTime, taskType and transparency are primitive ints. A missing
         * key for any of them reads as 0, which looks the same as a real value of 0.
         */
        public static class Task {
            /**
             * Gson builds an ActionPool object from the "actionUrl" value and stores it here.
             */
            @SerializedName("actionUrl")
            public ActionPool actionUrl;
            /**
             * 所属应用
             */
            @SerializedName("app")
            public String app;
            /**
             * buttonColorN and buttonColorY are kept as raw strings; the caller decides which one
             * to use.
             */
            @SerializedName("buttonColorN")
            public String buttonColorN;
            @SerializedName("buttonColorY")
            public String buttonColorY;
            @SerializedName("color")
            public String color;
            @SerializedName("colorChange")
            public String colorChange;
            /**
             * 内容
             */
            @SerializedName("text")
            public String desc;
            /**
             * giftDeployId is a String here, while GiftBoxConfig reads "deployId" as an int.
             * Matching a task to an activity needs a conversion first.
             */
            @SerializedName("giftDeployId")
            public String giftDeployId;
            /**
             * 主键id
             */
            @SerializedName("id")
            public int id;
            /**
             * "icon" maps to taskImg.
             */
            @SerializedName("icon")
            public String taskImg;
            /**
             * 完成标记
             */
            @SerializedName("isComplete")
            public int isComplete;
            /**
             * 停留时间
             */
            @SerializedName("residenceTime")
            public int residenceTime;
            @SerializedName("taskType")
            public int taskType;
            @SerializedName("textColor")
            public String textColor;
            /**
             * 透明度
             */
            @SerializedName("transparency")
            public int transparency;

            public ActionPool getActionUrl() {
                return actionUrl;
            }

            public String getApp() {
                return app;
            }

            public String getButtonColorN() {
                return buttonColorN;
            }

            public String getButtonColorY() {
                return buttonColorY;
            }

            public String getColor() {
                return color;
            }

            public String getColorChange() {
                return colorChange;
            }

            public String getDesc() {
                return desc;
            }

            public String getGiftDeployId() {
                return giftDeployId;
            }

            public int getId() {
                return id;
            }

            public String getTaskImg() {
                return taskImg;
            }

            public int getIsComplete() {
                return isComplete;
            }

            public int getResidenceTime() {
                return residenceTime;
            }

            public int getTaskType() {
                return taskType;
            }

            public String getTextColor() {
                return textColor;
            }

            public int getTransparency() {
                return transparency;
            }
        }
    }

}
