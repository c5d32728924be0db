/*
 * Codes channel types as ints 0 to 6, such as sms at 2 and email at 4. Gson serializes each
 * constant as its code string, and findByValue maps an int back, giving null for unknown numbers.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ChannelType {
  @SerializedName("0") channel_type_unknow(0),
  @SerializedName("1") push(1),
  @SerializedName("2") sms(2),
  @SerializedName("3") wechat(3),
  @SerializedName("4") email(4),
  @SerializedName("5") lark(5),
  @SerializedName("6") voice(6),
  UNRECOGNIZED(-1);


  
  public static final int channel_type_unknow_VALUE = 0;
  
  public static final int push_VALUE = 1;
  
  public static final int sms_VALUE = 2;
  
  public static final int wechat_VALUE = 3;
  
  public static final int email_VALUE = 4;
  
  public static final int lark_VALUE = 5;
  
  public static final int voice_VALUE = 6;
  

  
  public final int getValue() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return this.value;
  }

  
  /**
   * findByValue(7) returns null, and UNRECOGNIZED is never returned here.
   */
  public static ChannelType findByValue(int value) {
    switch (value) {
      case 0: return channel_type_unknow;
      case 1: return push;
      case 2: return sms;
      case 3: return wechat;
      case 4: return email;
      case 5: return lark;
      case 6: return voice;
      default: return null;
    }
  }

  private final int value;

  private ChannelType(int value) {
    this.value = value;
  }

}
