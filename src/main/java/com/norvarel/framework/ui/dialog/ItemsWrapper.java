package com.norvarel.framework.ui.dialog;

import java.io.Serializable;
import java.util.List;

/**
 * The icon rows of a bottom operation dialog (BottomOperationDialogBuilder.setMoreItems): one list per row.
 */
public class ItemsWrapper implements Serializable {
    private final List<List<DialogOperationBean>> items;

    public ItemsWrapper(List<List<DialogOperationBean>> items) {
        this.items = items;
    }

    public List<List<DialogOperationBean>> getItems() {
        return items;
    }
}
