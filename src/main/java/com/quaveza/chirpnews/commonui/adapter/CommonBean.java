package com.quaveza.chirpnews.commonui.adapter;

/**
 *
 * 占位用
 */
public class CommonBean {
}
