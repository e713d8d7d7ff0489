/*
 * Message-count reply: data.result holds one entry per message type. getResult returns the stored
 * list itself, which is null until it is filled.
 */
package com.renrotro.fsm.bean;

import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * 各类消息的未读数量及最新一条
 */
public class MessageCountObject extends BaseModel<MessageCountObject.DataBean> {

    public class DataBean {
        private ArrayList<ResultDTO> result;

        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        public class ResultDTO {
            /**
             * Boxed Integers, so mstype and msgcount stay null until set; unboxing a null into an
             * int throws NullPointerException.
             */
            private Integer mstype;
            private Integer msgcount;
            private String mstitle;
            private String ctime;

            public Integer getMstype() {
                return mstype;
            }

            public Integer getMsgcount() {
                return msgcount;
            }

            public String getMstitle() {
                return mstitle;
            }

            public String getCtime() {
                return ctime;
            }
        }
    }
}
