/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity).
 * Not served in this form: 2.x was published only on JitPack, and the served 3.x/4.x
 * (io.github.cymchad) moved BaseViewHolder and dropped AbstractExpandableItem and mContext.
 */
package com.chad.library.adapter.base.entity;

/** A list row that tells BaseMultiItemQuickAdapter which view type (and layout) it uses. */
public interface MultiItemEntity {
    int getItemType();
}
