/*
 * Maps the two book sort tags to wire numbers 0 and 1 and back. The constructor stores the number,
 * getValue returns it, and findByValue switches on it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 图书排序枚举值
 * </pre>
 *
 * Protobuf enum {@code PictureBookSortTag}
 */
@RpcKeep
public enum PictureBookSortTag
        {
            /**
             * <code>pic_book_sort_tag_unknown = 0;</code>
             */
            @SerializedName("0")pic_book_sort_tag_unknown(0),
            /**
             * <pre>
             * 精选
             * </pre>
             *
             * <code>pic_book_sort_tag_featured = 1;</code>
             */
            @SerializedName("1")pic_book_sort_tag_featured(1),
            /**
             * Sentinel with placeholder -1 that getValue rejects and findByValue never returns.
             */
            UNRECOGNIZED(-1),
            ;

            /**
             * <code>pic_book_sort_tag_unknown = 0;</code>
             */
            public static final int pic_book_sort_tag_unknown_VALUE = 0;
            /**
             * <pre>
             * 精选
             * </pre>
             *
             * <code>pic_book_sort_tag_featured = 1;</code>
             */
            public static final int pic_book_sort_tag_featured_VALUE = 1;


            /**
             * Returns 0 or 1 for the two real tags.
             */
            public final int getValue() {
                // Throws for the sentinel, so -1 is never handed out as a number.
                if (this == UNRECOGNIZED) {
                    throw new java.lang.IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * For example, findByValue(1) gives pic_book_sort_tag_featured, while findByValue(2)
             * or findByValue(-1) gives null.
             */
            public static PictureBookSortTag findByValue(int value) {
                switch (value) {
                    case 0:
                        return pic_book_sort_tag_unknown;
                    case 1:
                        return pic_book_sort_tag_featured;
                    default:
                        return null;
                }
            }

            private final int value;

            PictureBookSortTag(int value) {
                this.value = value;
            }

        }
