/*
 * Models a response made of an int status and one DataBean, whose fields carry money amounts as
 * BigDecimal, times and texts as String, and nested beans for service lines, coupons, a
 * question-and-reason block and an integral block. The classes only hold values: each field is set
 * and read through its own setter and getter, and no method checks, converts or derives anything.
 * Every nested class except NodeductiblesListBean implements Serializable, so a DetailBean graph
 * reached through its fields can be written with Java serialization when the lists it holds are
 * serializable too. The toString methods print nested beans by calling their own toString in turn.
 */
package com.lanlelia.yingchuang.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class DetailBean implements Serializable {
    /**
     * Plain int, so it reads 0 until setStatus is called; an unset status can't be told apart from
     * a real 0.
     */
    private int status;
    /**
     * Null until set; getData returns this same object, so a caller that changes it changes this
     * response too.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Calls data's toString, so the text includes every nested DataBean field; a null data prints
     * as data=null.
     */
    @Override
    public String toString() {
        return "DetailBean{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * Holds the body fields. Fields whose names start with a capital letter keep that spelling,
     * and their setters assign them without this., e.g. setAmount writes Amount, which works
     * because the parameter name differs in case.
     */
    public static class DataBean implements Serializable {

        private String remaker;
        private int OrderStatus;
        private String CreateTime;
        /**
         * BigDecimal keeps exact decimal values; compare two amounts with compareTo, since equals
         * also checks scale, so 2.0 and 2.00 are not equal under equals.
         */
        private BigDecimal Amount;
        private String servicename;
        private String pictureurl;
        private String AcceptTime;
        private String payTime;
        private String MasterTel;
        private String CancleTime;
        /**
         * Null when never set; getCouponList returns this same list, not a copy, so changes made
         * through it show up here.
         */
        private List<CouponListBean> couponList;
        /**
         * An int, unlike the BigDecimal amounts, so it reads 0 until set, the same as OrderStatus.
         */
        private int advancePayment;
        private BigDecimal payableAmount;
        private String ReturnTime;
        private IntegralMapBean integralMap;
        private NewListBean newList;
        private String serviceCatId;
        /**
         * Same type as the enclosing class, so a DataBean can hold another one; toString walks
         * down this chain until it reaches a null data.
         */
        private DataBean data;
        private List<ServiceListBean> serviceList;

        public String getServiceCatId() {
            return serviceCatId;
        }

        public void setServiceCatId(String serviceCatId) {
            this.serviceCatId = serviceCatId;
        }

        public NewListBean getNewList() {
            return newList;
        }

        public void setNewList(NewListBean newList) {
            this.newList = newList;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public BigDecimal getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(BigDecimal payableAmount) {
            this.payableAmount = payableAmount;
        }

        public int getAdvancePayment() {
            return advancePayment;
        }

        public void setAdvancePayment(int advancePayment) {
            this.advancePayment = advancePayment;
        }

        public BigDecimal getAmount() {
            return Amount;
        }

        public void setAmount(BigDecimal amount) {
            Amount = amount;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        public String getReturnTime() {
            return ReturnTime;
        }

        public void setReturnTime(String returnTime) {
            ReturnTime = returnTime;
        }

        public String getCancleTime() {
            return CancleTime;
        }

        public void setCancleTime(String cancleTime) {
            CancleTime = cancleTime;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            AcceptTime = acceptTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getMasterTel() {
            return MasterTel;
        }

        public void setMasterTel(String masterTel) {
            MasterTel = masterTel;
        }

        public String getRemaker() {
            return remaker;
        }

        public void setRemaker(String remaker) {
            this.remaker = remaker;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        /**
         * The parameter has the same name as the field, so this. is needed; without it the value
         * would be assigned to the parameter and the field would stay 0.
         */
        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        /**
         * Same shadowing as in setOrderStatus: this. is what makes the new value reach the field.
         */
        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getServicename() {
            return servicename;
        }

        public void setServicename(String servicename) {
            this.servicename = servicename;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<ServiceListBean> serviceList) {
            this.serviceList = serviceList;
        }

        public IntegralMapBean getIntegralMap() {
            return integralMap;
        }

        public void setIntegralMap(IntegralMapBean integralMap) {
            this.integralMap = integralMap;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and numbers are not: a null remaker prints as
            // remaker='null', a zero OrderStatus as OrderStatus=0. The elements of serviceList and
            // couponList, and newList itself, print in Object's default class-name-and-hash form,
            // because their classes don't override toString.
            return "DataBean{" +
                    "remaker='" + remaker + '\'' +
                    ", OrderStatus=" + OrderStatus +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", Amount=" + Amount +
                    ", servicename='" + servicename + '\'' +
                    ", pictureurl='" + pictureurl + '\'' +
                    ", serviceList=" + serviceList +
                    ", AcceptTime='" + AcceptTime + '\'' +
                    ", payTime='" + payTime + '\'' +
                    ", MasterTel='" + MasterTel + '\'' +
                    ", CancleTime='" + CancleTime + '\'' +
                    ", couponList=" + couponList +
                    ", advancePayment=" + advancePayment +
                    ", payableAmount=" + payableAmount +
                    ", newList=" + newList +
                    ", serviceCatId='" + serviceCatId + '\'' +
                    ", data=" + data +
                    ", ReturnTime='" + ReturnTime + '\'' +
                    ", integralMap=" + integralMap +
                    '}';
        }

        /**
         * One element of serviceList. price and quantity are BigDecimal, so a value such as 0.1 is
         * held exactly; no method here computes a line total from them.
         */
        public static class ServiceListBean implements Serializable {

            private String productId;
            private BigDecimal price;
            private String unit;
            private BigDecimal quantity;
            private String productname;


            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public void setPrice(BigDecimal price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public BigDecimal getQuantity() {
                return quantity;
            }

            public void setQuantity(BigDecimal quantity) {
                this.quantity = quantity;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }


        }

        /**
         * Value of DataBean.newList: a question id and name, a reason id and name, and a list of
         * ListBean items. The int ids read 0 until set, and getList returns the stored list
         * itself.
         */
        public static class NewListBean implements Serializable {

            private int questionId;
            private String questionName;
            private int reasonId;
            private String reasonName;
            private List<ListBean> list;

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public String getQuestionName() {
                return questionName;
            }

            public void setQuestionName(String questionName) {
                this.questionName = questionName;
            }

            public int getReasonId() {
                return reasonId;
            }

            public void setReasonId(int reasonId) {
                this.reasonId = reasonId;
            }

            public String getReasonName() {
                return reasonName;
            }

            public void setReasonName(String reasonName) {
                this.reasonName = reasonName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One product entry with int amount and sum; both read 0 until set, and nothing here
             * ties sum to amount.
             */
            public static class ListBean implements Serializable{

                private String productId;
                private String productName;
                private int amount;
                private int sum;

                public int getSum() {
                    return sum;
                }

                public void setSum(int sum) {
                    this.sum = sum;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }
            }
        }

        /**
         * One element of couponList. couponAmount is a whole int, unlike the BigDecimal amounts of
         * DataBean, so it can hold no fractional part.
         */
        public static class CouponListBean implements Serializable{

            private int couponId;
            private int couponAmount;

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public int getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(int couponAmount) {
                this.couponAmount = couponAmount;
            }
        }
        /**
         * Value of DataBean.integralMap: an int userIntegral, one rules object, and
         * ifIntegralActivity kept as a String rather than a boolean, so callers must compare its
         * text.
         */
        public static class IntegralMapBean implements Serializable {

            private int userIntegral;
            private IntegralRulesBean integralRules;
            private String ifIntegralActivity;

            public int getUserIntegral() {
                return userIntegral;
            }

            public void setUserIntegral(int userIntegral) {
                this.userIntegral = userIntegral;
            }

            public IntegralRulesBean getIntegralRules() {
                return integralRules;
            }

            public void setIntegralRules(IntegralRulesBean integralRules) {
                this.integralRules = integralRules;
            }

            public String getIfIntegralActivity() {
                return ifIntegralActivity;
            }

            public void setIfIntegralActivity(String ifIntegralActivity) {
                this.ifIntegralActivity = ifIntegralActivity;
            }

            /**
             * Prints integralRules through its own toString, giving nested braces; a null rules
             * object prints as integralRules=null.
             */
            @Override
            public String toString() {
                return "IntegralMapBean{" +
                        "userIntegral=" + userIntegral +
                        ", integralRules=" + integralRules +
                        ", ifIntegralActivity='" + ifIntegralActivity + '\'' +
                        '}';
            }

            /**
             * Rules held by IntegralMapBean. iLimit is a String, while iRatio is a double, so a
             * ratio such as 0.1 is stored as a binary approximation.
             */
            public static class IntegralRulesBean implements Serializable {

                private int iCount;
                private int iId;
                private String iLimit;
                private double iRatio;

                public int getICount() {
                    return iCount;
                }

                public void setICount(int iCount) {
                    this.iCount = iCount;
                }

                public int getIId() {
                    return iId;
                }

                public void setIId(int iId) {
                    this.iId = iId;
                }

                public String getILimit() {
                    return iLimit;
                }

                public void setILimit(String iLimit) {
                    this.iLimit = iLimit;
                }

                public double getIRatio() {
                    return iRatio;
                }

                public void setIRatio(double iRatio) {
                    this.iRatio = iRatio;
                }

                @Override
                public String toString() {
                    return "IntegralRulesBean{" +
                            "iCount=" + iCount +
                            ", iId=" + iId +
                            ", iLimit='" + iLimit + '\'' +
                            ", iRatio=" + iRatio +
                            '}';
                }
            }
        }

        /**
         * Two int values, both 0 until set. Unlike the other nested classes it does not implement
         * Serializable.
         */
        public static class NodeductiblesListBean {

            private int deductibles;
            private int nodeductibles;

            public int getDeductibles() {
                return deductibles;
            }

            public void setDeductibles(int deductibles) {
                this.deductibles = deductibles;
            }

            public int getNodeductibles() {
                return nodeductibles;
            }

            public void setNodeductibles(int nodeductibles) {
                this.nodeductibles = nodeductibles;
            }
        }
    }
}
