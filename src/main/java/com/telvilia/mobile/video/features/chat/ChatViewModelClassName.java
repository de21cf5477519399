/*
 * Supplies the fully qualified ChatViewModel class name as a fixed string constant.
 */
package com.telvilia.mobile.video.features.chat;

public final class ChatViewModelClassName {
  public static String getClassName() {
    String clsName = "com.telvilia.mobile.video.features.chat.ChatViewModel";
    return clsName;
  }
}
