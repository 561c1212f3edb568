package com.quaveza.chirpnews.commonui.adapter;

/**
 * Item factory for lists without their own header data: header, footer and load-more rows use the
 * shared layouts of JCommonHeaderItemFactory; subclasses give the item layouts, types and holders.
 */
public abstract class JCommonItemFactory<T> extends JCommonHeaderItemFactory<CommonBean, T> {
}
