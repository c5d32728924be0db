/*
 * Maps payment channels to integer wire numbers and back. The numbers are grouped in bands rather
 * than packed: 1 and 2, 11 and 12, 21 and 22, then 31, 99 and 100. The constructor stores each
 * number, getValue returns it, and findByValue switches over the same set to recover the constant.
 * Gson moves each known constant as its number in string form, so pay_way_alipay_wap travels as
 * "12".
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * PayWay = 支付渠道
 * </pre>
 *
 * Protobuf enum {@code PayWay}
 */
@RpcKeep
public enum PayWay
        {
            /**
             * <code>pay_way_unknown = 0;</code>
             */
            @SerializedName("0")pay_way_unknown(0),
            /**
             * <pre>
             * 微信
             * </pre>
             *
             * <code>pay_way_weixin_app = 1;</code>
             */
            @SerializedName("1")pay_way_weixin_app(1),
            /**
             * <code>pay_way_weixin_mp = 2;</code>
             */
            @SerializedName("2")pay_way_weixin_mp(2),
            /**
             * <pre>
             * 支付宝
             * </pre>
             *
             * <code>pay_way_alipay_app = 11;</code>
             */
            @SerializedName("11")pay_way_alipay_app(11),
            /**
             * <code>pay_way_alipay_wap = 12;</code>
             */
            @SerializedName("12")pay_way_alipay_wap(12),
            /**
             * <pre>
             * 招行
             * </pre>
             *
             * <code>pay_way_cmbpay_pc = 21;</code>
             */
            @SerializedName("21")pay_way_cmbpay_pc(21),
            /**
             * <code>pay_way_cmbpay_h5 = 22;</code>
             */
            @SerializedName("22")pay_way_cmbpay_h5(22),
            /**
             * <code>pay_way_fxjpay_zy = 31;</code>
             */
            @SerializedName("31")pay_way_fxjpay_zy(31),
            /**
             * <code>pay_way_free = 99;</code>
             */
            @SerializedName("99")pay_way_free(99),
            /**
             * <code>pay_way_apple = 100;</code>
             */
            @SerializedName("100")pay_way_apple(100),
            /**
             * Fallback constant with -1. getValue refuses it, and no findByValue case leads to it.
             */
            UNRECOGNIZED(-1),
            ;

            /**
             * <code>pay_way_unknown = 0;</code>
             */
            public static final int pay_way_unknown_VALUE = 0;
            /**
             * <pre>
             * 微信
             * </pre>
             *
             * <code>pay_way_weixin_app = 1;</code>
             */
            public static final int pay_way_weixin_app_VALUE = 1;
            /**
             * <code>pay_way_weixin_mp = 2;</code>
             */
            public static final int pay_way_weixin_mp_VALUE = 2;
            /**
             * <pre>
             * 支付宝
             * </pre>
             *
             * <code>pay_way_alipay_app = 11;</code>
             */
            public static final int pay_way_alipay_app_VALUE = 11;
            /**
             * <code>pay_way_alipay_wap = 12;</code>
             */
            public static final int pay_way_alipay_wap_VALUE = 12;
            /**
             * <pre>
             * 招行
             * </pre>
             *
             * <code>pay_way_cmbpay_pc = 21;</code>
             */
            public static final int pay_way_cmbpay_pc_VALUE = 21;
            /**
             * <code>pay_way_cmbpay_h5 = 22;</code>
             */
            public static final int pay_way_cmbpay_h5_VALUE = 22;
            /**
             * <code>pay_way_fxjpay_zy = 31;</code>
             */
            public static final int pay_way_fxjpay_zy_VALUE = 31;
            /**
             * <code>pay_way_free = 99;</code>
             */
            public static final int pay_way_free_VALUE = 99;
            /**
             * <code>pay_way_apple = 100;</code>
             */
            public static final int pay_way_apple_VALUE = 100;


            /**
             * Returns the stored number, such as 100 for pay_way_apple, for every constant except
             * the sentinel.
             */
            public final int getValue() {
                // Throwing here keeps the -1 placeholder from being passed on as if it were a
                // channel number.
                if (this == UNRECOGNIZED) {
                    throw new java.lang.IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * Resolves a wire number back to its channel; only the ten listed numbers succeed.
             */
            public static PayWay findByValue(int value) {
                // Because the numbers are sparse, a value inside a band gap, such as 3 or 13, hits
                // the default just as a value far outside the range does.
                switch (value) {
                    case 0:
                        return pay_way_unknown;
                    case 1:
                        return pay_way_weixin_app;
                    case 2:
                        return pay_way_weixin_mp;
                    case 11:
                        return pay_way_alipay_app;
                    case 12:
                        return pay_way_alipay_wap;
                    case 21:
                        return pay_way_cmbpay_pc;
                    case 22:
                        return pay_way_cmbpay_h5;
                    case 31:
                        return pay_way_fxjpay_zy;
                    case 99:
                        return pay_way_free;
                    case 100:
                        return pay_way_apple;
                    // Unknown numbers, including -1, return null and not UNRECOGNIZED, so each
                    // caller must handle the null.
                    default:
                        return null;
                }
            }

            /**
             * Holds the wire number passed to the constructor. It is final, so each constant's
             * number is fixed.
             */
            private final int value;

            /**
             * A new channel needs its number here, a matching _VALUE constant, a SerializedName
             * with the same digits and a case in findByValue. Without all four, the two directions
             * of the mapping disagree.
             */
            PayWay(int value) {
                this.value = value;
            }
        }
