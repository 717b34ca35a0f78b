/*
 * Opens the target stored as a BannerItem tag on a clicked view. The package name "AllourApp",
 * compared ignoring case, opens the more-apps page, and any other name opens that app's store
 * page.
 */
package com.support.photoeditor;

import android.view.View;

import com.support.banner.BannerItem;
import com.support.photoeditor.utils.AppUtils;

class TagClickListener implements View.OnClickListener {
        final ImageSelection activity;

        TagClickListener(ImageSelection imageSelection) {
            activity = imageSelection;
        }

        @Override
        public void onClick(View view) {


            try {
                // A tag that is not a BannerItem throws ClassCastException, which the outer
                // handler catches. A null tag does nothing.
                final BannerItem item = (BannerItem) view.getTag();
                if (item != null) {
                    try {
                        if (item.packageName.equalsIgnoreCase("AllourApp")) {
                            AppUtils.showMoreApps(activity.getActivity());

                        } else {
                            AppUtils.openAppInStore(activity.getActivity(), item.packageName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
