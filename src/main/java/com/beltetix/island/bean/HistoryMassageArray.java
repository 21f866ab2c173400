/*
 * Holds history messages, each with title, content and add time as strings.
 */
package com.beltetix.island.bean;

import java.util.List;

/**
 * 历史消息（shopping/historyMassageArray）
 */
public class HistoryMassageArray {

    /**
     * HistoryMassageArrayAdapter takes its row count from this list, so it must be non-null when
     * that adapter uses the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String addtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
