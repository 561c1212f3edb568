package com.norvarel.open.biz.login.ui.holder;

/**
 * One page of the login pager: set up once bound, told when it is shown, released with the pager.
 */
public interface BaseLoginViewHolder {
    void init();

    void selected();

    void release();
}
