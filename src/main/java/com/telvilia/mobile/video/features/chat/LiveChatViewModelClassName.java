/*
 * Supplies the fully qualified LiveChatViewModel class name as a fixed string constant.
 */
package com.telvilia.mobile.video.features.chat;

public final class LiveChatViewModelClassName {
  public static String getClassName() {
    String clsName = "com.telvilia.mobile.video.features.chat.LiveChatViewModel";
    return clsName;
  }
}
