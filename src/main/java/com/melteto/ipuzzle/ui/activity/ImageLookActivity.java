/*
 * Shows a single image in a zoomable view. initData reads a URL from the "image_show" extra and
 * has Glide load it into the ZoomImageView, and the close button finishes the activity.
 */
package com.melteto.ipuzzle.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.ui.custom.ZoomImageView;

public class ImageLookActivity extends BaseActivity {

    @BindView(R.id.iv_zoom)
    ZoomImageView zoomImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_look;
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // If there are no extras or the string is empty, nothing is loaded and the view stays
        // blank.
        if (bundle != null && !StringUtils.isEmpty(bundle.getString("image_show"))) {
            String url = bundle.getString("image_show");
            Glide.with(this)
                    .load(url)
                    .into(zoomImageView);
        }
    }

    @OnClick(R.id.iv_close)
    void closeShow() {
        finish();
    }

    @Override
    protected void onPause() {
        // Passing zero for both animations in onPause suppresses the transition animation when
        // leaving this screen.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void initViews() {

    }
}
