package com.telvilia.mobile.video;

/**
 * Joins tl.f_2, wl.c_2.b and yl.a_2. It declares no members.
 */
public abstract class ViewModelComponentBase implements tl.f_2, wl.c_2.b, yl.a_2 {
}
