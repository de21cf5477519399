package com.telvilia.mobile.video;

/**
 * Joins tl.b, two managers interfaces and yl.a_2. It declares no members.
 */
public abstract class ViewComponentBase
  implements tl.b, dagger.hilt.android.internal.managers.a_2.a_3,
  dagger.hilt.android.internal.managers.b.d, yl.a_2 {
}
