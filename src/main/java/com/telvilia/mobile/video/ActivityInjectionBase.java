package com.telvilia.mobile.video;

/**
 * Joins tl.g_2 and yl.a_2 in one abstract type. It declares no members.
 */
public abstract class ActivityInjectionBase implements tl.g_2, yl.a_2 {
}
