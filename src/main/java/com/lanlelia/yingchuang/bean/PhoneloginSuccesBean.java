/*
 * Wraps the user data of a phone login in two data levels. The inner DataBean extends
 * BindPhoneNumBean.DataBean and adds company and email strings.
 */
package com.lanlelia.yingchuang.bean;

public class PhoneloginSuccesBean {

    /**
     * Reaching the user takes getData().getData(), and either level is null if its setter never
     * ran.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean extends BindPhoneNumBean.DataBean {

            /**
             * Company and email exist only on this subclass, so code holding the parent type must
             * cast to reach them.
             */
            private String user_company;
            private String user_email;

            public String getUser_company() {
                return user_company;
            }

            public void setUser_company(String user_company) {
                this.user_company = user_company;
            }

            public String getUser_email() {
                return user_email;
            }

            public void setUser_email(String user_email) {
                this.user_email = user_email;
            }
        }
    }
}
