/*
 * Codes channel categories as ints 0 to 8, with 0 as channel_category_unknow and 8 as
 * channel_category_other. Gson reads and writes each constant as its code string. getValue exposes
 * the code, and findByValue maps codes back, returning null when no case matches.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ChannelCategory {
  @SerializedName("0") channel_category_unknow(0),
  @SerializedName("1") channel_category_tmk(1),
  @SerializedName("2") channel_category_invite(2),
  @SerializedName("3") channel_category_ug(3),
  @SerializedName("4") channel_category_ground(4),
  @SerializedName("5") channel_category_mall(5),
  @SerializedName("6") channel_category_marketing(6),
  @SerializedName("7") channel_category_natural(7),
  @SerializedName("8") channel_category_other(8),
  UNRECOGNIZED(-1);


  
  public static final int channel_category_unknow_VALUE = 0;
  
  public static final int channel_category_tmk_VALUE = 1;
  
  public static final int channel_category_invite_VALUE = 2;
  
  public static final int channel_category_ug_VALUE = 3;
  
  public static final int channel_category_ground_VALUE = 4;
  
  public static final int channel_category_mall_VALUE = 5;
  
  public static final int channel_category_marketing_VALUE = 6;
  
  public static final int channel_category_natural_VALUE = 7;
  
  public static final int channel_category_other_VALUE = 8;
  

  
  /**
   * For example, channel_category_ground.getValue() is 4 and findByValue(4) returns
   * channel_category_ground, so the two calls undo each other for every listed constant.
   */
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  public static ChannelCategory findByValue(int value) {
    switch (value) {
      case 0: return channel_category_unknow;
      case 1: return channel_category_tmk;
      case 2: return channel_category_invite;
      case 3: return channel_category_ug;
      case 4: return channel_category_ground;
      case 5: return channel_category_mall;
      case 6: return channel_category_marketing;
      case 7: return channel_category_natural;
      case 8: return channel_category_other;
      default: return null;
    }
  }

  /**
   * Final and set in the private constructor, so codes cannot be reassigned at run time.
   */
  private final int value;

  private ChannelCategory(int value) {
    this.value = value;
  }

}
