/*
 * Describes a response data block holding a list of parameter records and a pages block. DataBean
 * holds the list and the paging object, each ResultDTO is a flat set of string-valued settings,
 * and PagesDTO holds one total count. Gson's @SerializedName maps three dotted JSON keys onto
 * camel-case fields. Every other field is matched by its own name, underscores included, under
 * Gson's default naming. No method does more than get or set one field.
 */
package com.renrotro.fsm.bean;

import com.google.gson.annotations.SerializedName;
import com.braranor.supplier.cn.httputil.http.BaseModel;

import java.util.ArrayList;

/**
 * Binds BaseModel's type parameter to the nested DataBean and adds nothing else.
 */
public class AppSysParaObject extends BaseModel<AppSysParaObject.DataBean> {

    public class DataBean {
        /**
         * This field has no initializer, so getResult returns null until setResult is called or
         * the field is filled. Code that iterates the list must check for null first.
         */
        private ArrayList<ResultDTO> result;

        public ArrayList<ResultDTO> getResult() {
            return result;
        }

        public void setResult(ArrayList<ResultDTO> result) {
            this.result = result;
        }

        /**
         * pages is independent of result, and nothing here makes total match result.size().
         */
        public PagesDTO getPages() {
            return pages;
        }

        public void setPages(PagesDTO pages) {
            this.pages = pages;
        }

        private PagesDTO pages;

        /**
         * Every field in ResultDTO is a String, including the cycle values and the color. No
         * conversion happens here, so reading app_pos_get_cycle as a number means the caller must
         * parse it and handle NumberFormatException on non-numeric or null text.
         */
        public class ResultDTO {
            private String fsm_app_mainpage_flow_image_an;
            private String fsm_app_company_name;
            private String sys_file_url;
            private String fsm_app_company_name_simple;
            private String fsm_app_main_color;
            private String fsm_app_mainpage_bg_image_an;

            public String getFsm_app_log_logo_image_an() {
                return fsm_app_log_logo_image_an;
            }

            public void setFsm_app_log_logo_image_an(String fsm_app_log_logo_image_an) {
                this.fsm_app_log_logo_image_an = fsm_app_log_logo_image_an;
            }

            private String fsm_app_log_logo_image_an;

            public String getFsm_app_start_image_01() {
                return fsm_app_start_image_01;
            }

            public void setFsm_app_start_image_01(String fsm_app_start_image_01) {
                this.fsm_app_start_image_01 = fsm_app_start_image_01;
            }

            public String getFsm_app_start_image_02() {
                return fsm_app_start_image_02;
            }

            public void setFsm_app_start_image_02(String fsm_app_start_image_02) {
                this.fsm_app_start_image_02 = fsm_app_start_image_02;
            }

            public String getFsm_app_start_image_03() {
                return fsm_app_start_image_03;
            }

            public void setFsm_app_start_image_03(String fsm_app_start_image_03) {
                this.fsm_app_start_image_03 = fsm_app_start_image_03;
            }

            /**
             * The three start image fields are independent. The numbered suffix exists only in
             * their names, and no code treats them as a sequence.
             */
            private String fsm_app_start_image_01;
            private String fsm_app_start_image_02;
            private String fsm_app_start_image_03;

            @SerializedName("push.android.secretkey")
            private String pushAndroidSecretkey;
            /**
             * Binds "push.android.appid" the same way. Keep the annotation value intact when
             * renaming the field.
             */
            @SerializedName("push.android.appid")
            private String pushAndroidAppid;

            public String getApp_pos_get_cycle() {
                return app_pos_get_cycle;
            }

            public void setApp_pos_get_cycle(String app_pos_get_cycle) {
                this.app_pos_get_cycle = app_pos_get_cycle;
            }

            public String getApp_pos_upload_cycle() {
                return app_pos_upload_cycle;
            }

            public void setApp_pos_upload_cycle(String app_pos_upload_cycle) {
                this.app_pos_upload_cycle = app_pos_upload_cycle;
            }

            /**
             * Both cycle values are raw strings. Any unit or numeric meaning is applied only by
             * the code that reads them.
             */
            private String app_pos_get_cycle;
            private String app_pos_upload_cycle;

            public String getWebmodule() {
                return webmodule;
            }

            public void setWebmodule(String webmodule) {
                this.webmodule = webmodule;
            }

            private String webmodule;
            public String getFsm_app_main_color() {
                return fsm_app_main_color;
            }

            public void setFsm_app_main_color(String fsm_app_main_color) {
                this.fsm_app_main_color = fsm_app_main_color;
            }

            public String getFsm_app_mainpage_bg_image_an() {
                return fsm_app_mainpage_bg_image_an;
            }

            public void setFsm_app_mainpage_bg_image_an(String fsm_app_mainpage_bg_image_an) {
                this.fsm_app_mainpage_bg_image_an = fsm_app_mainpage_bg_image_an;
            }

            public String getFsm_app_mainpage_flow_image_an() {
                return fsm_app_mainpage_flow_image_an;
            }

            public void setFsm_app_mainpage_flow_image_an(String fsm_app_mainpage_flow_image_an) {
                this.fsm_app_mainpage_flow_image_an = fsm_app_mainpage_flow_image_an;
            }

            public String getFsm_app_company_name_simple() {
                return fsm_app_company_name_simple;
            }

            public void setFsm_app_company_name_simple(String fsm_app_company_name_simple) {
                this.fsm_app_company_name_simple = fsm_app_company_name_simple;
            }

            public String getFsm_app_company_name() {
                return fsm_app_company_name;
            }

            public void setFsm_app_company_name(String fsm_app_company_name) {
                this.fsm_app_company_name = fsm_app_company_name;
            }

            public String getPushAndroidSecretkey() {
                return pushAndroidSecretkey;
            }

            public void setPushAndroidSecretkey(String pushAndroidSecretkey) {
                this.pushAndroidSecretkey = pushAndroidSecretkey;
            }

            public String getPushAndroidAppid() {
                return pushAndroidAppid;
            }

            public void setPushAndroidAppid(String pushAndroidAppid) {
                this.pushAndroidAppid = pushAndroidAppid;
            }

            public String getSys_file_url() {
                return sys_file_url;
            }

            public void setSys_file_url(String sys_file_url) {
                this.sys_file_url = sys_file_url;
            }

            public String getBaidu_map_ak() {
                return baidu_map_ak;
            }

            public void setBaidu_map_ak(String baidu_map_ak) {
                this.baidu_map_ak = baidu_map_ak;
            }

            /**
             * Bound by its own name under Gson's default naming, unlike the three annotated push
             * fields.
             */
            private String baidu_map_ak;

            public String getPushAndroidAccesskey() {
                return pushAndroidAccesskey;
            }

            public void setPushAndroidAccesskey(String pushAndroidAccesskey) {
                this.pushAndroidAccesskey = pushAndroidAccesskey;
            }

            /**
             * Binds "push.android.accesskey". It is declared after its accessors, which Java
             * allows with no change in behavior.
             */
            @SerializedName("push.android.accesskey")
            private String pushAndroidAccesskey;

        }

        /**
         * total is an Integer and is null when unset. Unboxing it before a null check throws
         * NullPointerException.
         */
        public class PagesDTO {
            private Integer total;

            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }
        }
    }
}
