/*
 * Builds image-carousel slide views from either a list of attachments or a list of local files.
 * Both methods return null, not an empty list, when the input is null or empty. Each slide gets
 * the caller's click listener and a Bundle holding its list position under "attachment_index".
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.os.Bundle;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.sylelix.k12.model.file.TSAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 图片附件轮播视图工具类
 */
public class ImageAttachmentUtils {

    /**
     * Creates one DefaultSliderView per attachment, in list order, loading the image URL the
     * attachment gives for the argument 320.
     */
    public static List<DefaultSliderView> defaultSliderViews(Context context, List<TSAttachment> list, BaseSliderView.OnSliderClickListener onSliderClickListener) {
        List<DefaultSliderView> defaultSliderViews = null;
        // Null or empty input leaves the result null, so callers must null-check the returned
        // list.
        if (list != null && list.size() > 0) {
            Timber.d("attachments size:%d", list.size());
            defaultSliderViews = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                TSAttachment tsAttachment = list.get(i);
                DefaultSliderView defaultSliderView = new DefaultSliderView(context);
                defaultSliderView.image(tsAttachment.getImageUrl(320));
                defaultSliderView.setOnSliderClickListener(onSliderClickListener);
                // The same listener is attached to every slide, so the position stored under
                // "attachment_index" (0 for the first attachment, 1 for the next) is what tells
                // the slides apart.
                defaultSliderView.bundle(new Bundle());
                defaultSliderView.getBundle().putInt("attachment_index", i);
                defaultSliderViews.add(defaultSliderView);
            }
        }
        return defaultSliderViews;
    }

    /**
     * Same construction as defaultSliderViews, but each slide loads its image directly from a
     * File.
     */
    public static List<DefaultSliderView> defaultSliderViewsFromFile(Context context, List<File> files, BaseSliderView.OnSliderClickListener onSliderClickListener) {
        List<DefaultSliderView> defaultSliderViews = null;
        if (files != null && files.size() > 0) {
            Timber.d("files size:%d", files.size());
            defaultSliderViews = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {

                DefaultSliderView defaultSliderView = new DefaultSliderView(context);
                // The index key matches the one in the attachment variant, so one click handler
                // can serve both.
                defaultSliderView.image(files.get(i));
                defaultSliderView.setOnSliderClickListener(onSliderClickListener);
                defaultSliderView.bundle(new Bundle());
                defaultSliderView.getBundle().putInt("attachment_index", i);
                defaultSliderViews.add(defaultSliderView);
            }
        }
        return defaultSliderViews;
    }
}
