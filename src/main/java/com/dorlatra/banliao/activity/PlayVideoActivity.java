/*
 * Plays one video inside the window. initData reads the serialized VideoListBean passed under the
 * "video" extra and hides the player's fullscreen toggle. It then makes the player's back button
 * close the screen, prepares playback of the bean's URL and loads the bean's cover into the
 * thumbnail. onDestroy releases the players.
 */
package com.dorlatra.banliao.activity;

import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.VideoListBean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayVideoActivity extends BaseActivity {

    private VideoListBean videoBean;

    @BindView(R.id.custom_videoplayer_mx)
    JCVideoPlayerStandard customVideoplayerMx;

    @Override
    protected void initData() {
        // The extra must be present: without it videoBean is null and the getUrl call below
        // throws.
        videoBean = (VideoListBean) getIntent().getSerializableExtra("video");

        customVideoplayerMx.fullscreenButton.setVisibility(View.GONE);//隐藏全屏按钮
        customVideoplayerMx.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayVideoActivity.this.finish();
            }
        });
        // The player is set up in its fullscreen mode inside this window, with an empty title,
        // which is why its own fullscreen button is hidden above.
        customVideoplayerMx.setUp(videoBean.getUrl(), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
        // Preparing right after setUp starts loading the media while the screen opens.
        customVideoplayerMx.prepareMediaPlayer();

        //加载视频封面
        Glide.with(this).load(videoBean.getCoverUrl()).into(customVideoplayerMx.thumbImageView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();//销毁播放资源
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }
}
