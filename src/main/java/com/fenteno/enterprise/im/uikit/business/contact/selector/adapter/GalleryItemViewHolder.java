/*
 * Package-private holder that keeps one HeadImageView reference for a gallery item.
 */
package com.fenteno.enterprise.im.uikit.business.contact.selector.adapter;

import com.fenteno.enterprise.im.uikit.common.ui.imageview.HeadImageView;

class GalleryItemViewHolder {
    HeadImageView imageView;
}
