/*
 * Maps refund types to consecutive integer wire numbers 0 to 7 and back. Each constant passes its
 * number to the constructor, which stores it in value. getValue reads it, and findByValue switches
 * over the same numbers to return the constant. Gson writes and reads each known constant as its
 * number in string form through SerializedName, so refund_type_promotion appears as "6".
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 退款类型
 * </pre>
 *
 * Protobuf enum {@code RefundType}
 * <p>
 * 退款类型
 */
@RpcKeep
public enum RefundType
        {
            /**
             * <code>refund_type_unknown = 0;</code>
             */
            @SerializedName("0")refund_type_unknown(0),
            /**
             * <code>refund_type_cashback = 1;</code>
             */
            @SerializedName("1")refund_type_cashback(1),
            /**
             * <code>refund_type_first_order_full = 2;</code>
             */
            @SerializedName("2")refund_type_first_order_full(2),
            /**
             * <code>refund_type_first_order_not_full = 3;</code>
             */
            @SerializedName("3")refund_type_first_order_not_full(3),
            /**
             * <code>refund_type_upgrade_or_loyal = 4;</code>
             */
            @SerializedName("4")refund_type_upgrade_or_loyal(4),
            /**
             * <code>refund_type_other = 5;</code>
             */
            @SerializedName("5")refund_type_other(5),
            /**
             * <code>refund_type_promotion = 6;</code>
             */
            @SerializedName("6")refund_type_promotion(6),
            /**
             * <code>refund_type_pay_order = 7;</code>
             */
            @SerializedName("7")refund_type_pay_order(7),
            /**
             * Placeholder for numbers outside 0 to 7. It is built with -1 and has no
             * SerializedName, so Gson writes it by its constant name.
             */
            UNRECOGNIZED(-1),
            ;

            /**
             * <code>refund_type_unknown = 0;</code>
             */
            public static final int refund_type_unknown_VALUE = 0;
            /**
             * <code>refund_type_cashback = 1;</code>
             */
            public static final int refund_type_cashback_VALUE = 1;
            /**
             * <code>refund_type_first_order_full = 2;</code>
             */
            public static final int refund_type_first_order_full_VALUE = 2;
            /**
             * <code>refund_type_first_order_not_full = 3;</code>
             */
            public static final int refund_type_first_order_not_full_VALUE = 3;
            /**
             * <code>refund_type_upgrade_or_loyal = 4;</code>
             */
            public static final int refund_type_upgrade_or_loyal_VALUE = 4;
            /**
             * <code>refund_type_other = 5;</code>
             */
            public static final int refund_type_other_VALUE = 5;
            /**
             * <code>refund_type_promotion = 6;</code>
             */
            public static final int refund_type_promotion_VALUE = 6;
            /**
             * <code>refund_type_pay_order = 7;</code>
             */
            public static final int refund_type_pay_order_VALUE = 7;


            public final int getValue() {
                // Guards against the sentinel: its -1 is not a refund type. Callers get
                // IllegalArgumentException rather than a number that findByValue would turn into
                // null.
                if (this == UNRECOGNIZED) {
                    throw new java.lang.IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * Inverse of getValue for the eight real constants: findByValue(t.getValue()) == t
             * holds for each of them.
             */
            public static RefundType findByValue(int value) {
                // The numbers run without gaps, so each value 0 through 7 maps straight to the
                // constant built with it.
                switch (value) {
                    case 0:
                        return refund_type_unknown;
                    case 1:
                        return refund_type_cashback;
                    case 2:
                        return refund_type_first_order_full;
                    case 3:
                        return refund_type_first_order_not_full;
                    case 4:
                        return refund_type_upgrade_or_loyal;
                    case 5:
                        return refund_type_other;
                    case 6:
                        return refund_type_promotion;
                    case 7:
                        return refund_type_pay_order;
                    // Anything else, such as 8 or -1, returns null and never UNRECOGNIZED, so
                    // callers must check for null.
                    default:
                        return null;
                }
            }

            /**
             * Final and assigned once in the constructor, so each constant's number never changes.
             */
            private final int value;

            /**
             * Adding a refund type needs a new constant with its number, a _VALUE constant and a
             * findByValue case, all with the same number.
             */
            RefundType(int value) {
                this.value = value;
            }

        }
