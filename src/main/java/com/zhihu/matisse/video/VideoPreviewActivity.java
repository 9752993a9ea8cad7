/*
 * Shows a just-recorded video playing on a loop and lets the user accept or reject it. The video
 * arrives through a static field that must be set before launch; if it is missing, the activity
 * finishes at once. Confirming returns the file path under media_path with RESULT_OK, while
 * cancelling returns RESULT_CANCELED. The static field is cleared on destroy unless the activity
 * is being recreated for a configuration change, so a rotated instance still finds the video.
 */
package com.zhihu.matisse.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.VideoResult;
import com.zhihu.matisse.R;
import com.zhihu.matisse.video.captureLayout.ConfirmLayout;
import com.zhihu.matisse.video.captureLayout.TypeListener;

public class VideoPreviewActivity extends AppCompatActivity {
    private ConfirmLayout confirmLayout;
    /**
     * Static so that the VideoResult can be handed over without an Intent and can survive
     * recreation.
     */
    private static VideoResult videoResult;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        // The listeners below capture this local copy, so clearing the static field later does not
        // affect them.
        VideoResult result = videoResult;
        if (result == null) {
            finish();
            return;
        }
        confirmLayout = findViewById(R.id.confirm_layout_video);
        confirmLayout.setTypeListener(new TypeListener() {
            @Override
            public void cancel() {
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void confirm() {
                Intent intent = new Intent();
                intent.putExtra("media_path", result.getFile().getPath());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        videoView = findViewById(R.id.video);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
        videoView.setVideoURI(Uri.fromFile(result.getFile()));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Scale the view height to the video's aspect ratio
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                float width = mp.getVideoWidth();
                float height = mp.getVideoHeight();
                // Float division keeps the ratio from truncating. For a 1080 x 1920 video in a
                // view 720 px wide, the height becomes 720 * (1920 / 1080) = 1280.
                params.height = (int) (videoView.getWidth() * (height / width));
                videoView.setLayoutParams(params);
                // Looping keeps playback running, so the play check in playVideo only matters
                // before the first start.
                mp.setLooping(true);
                playVideo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        confirmLayout.startTypeBtnAnimator();
    }

    /**
     * Tapping while the video plays does nothing; playback starts only when it is stopped.
     */
    void playVideo() {
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            setVideoResult(null);
        }
    }

    public static void setVideoResult(VideoResult videoResultParam) {
        videoResult = videoResultParam;
    }
}
