/*
 * Runs a camera screen that takes either a still snapshot or a video of up to 15 seconds,
 * depending on how the user presses the capture control. CaptureLayout reports presses to the
 * listener built by getCaptureListener, which switches the CameraView mode if needed and then
 * snapshots or starts recording. The CameraListener callbacks restore the controls, hand the
 * result to a preview activity through its static setter, and start that activity for a result.
 * While recording, RecordCountDownTimer feeds the remaining milliseconds to the progress display.
 * A confirmed preview returns its media path, which is passed back to this activity's caller
 * before it finishes.
 */
package com.zhihu.matisse.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.zhihu.matisse.R;
import com.zhihu.matisse.video.captureLayout.CaptureLayout;
import com.zhihu.matisse.video.captureLayout.CaptureListener2;
import com.zhihu.matisse.video.captureLayout.VoidCallback;

import java.io.File;

public class VideoActivity extends AppCompatActivity {

    private CameraView cameraView;
    private ImageView cameraReverseView;
    private CaptureLayout captureLayout;
    /**
     * Used for both preview activities. onActivityResult does not check it, so any RESULT_OK reply
     * with data is forwarded.
     */
    private final int PREVIEW_REQUEST = 101;
    /**
     * Runs the delayed mode-switch, stop and listener-restore actions on the main thread, where
     * the activity is constructed.
     */
    private Handler handler = new Handler();
    /**
     * Started only when recording actually begins. It is cancelled when recording ends, on camera
     * error, and in onDestroy.
     */
    private RecordCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_layout);

        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);

        cameraView = findViewById(R.id.camera_v);
        // Makes the camera open and close with this activity's lifecycle.
        cameraView.setLifecycleOwner(this);
        cameraView.setUseDeviceOrientation(true);

        cameraView.setVideoMaxDuration(15 * 1000);
        // The limit is 15000 ms, so the interval is 15000 / 360 = 41 ms after integer division,
        // which gives about 360 progress ticks over a full recording.
        int countDownInterval = cameraView.getVideoMaxDuration() / 360;
        // captureLayout is assigned only further down, but these lambdas run only after the timer
        // starts, by which point it is set. The finish callback clears the progress to 0.
        timer = new RecordCountDownTimer(cameraView.getVideoMaxDuration(), countDownInterval,
                arg -> captureLayout.updateProgress(arg),
                () -> {
                    timer.cancel();
                    captureLayout.updateProgress(0);
                });

        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // A result can arrive after the user has left the screen. This check stops the
                // code from launching a preview from a closing activity.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                resetLayout();
                // The result is passed through a static field rather than the Intent, so it must
                // be set before the activity starts.
                PicturePreviewActivity.setPictureResult(result);
                Intent intent = new Intent(VideoActivity.this, PicturePreviewActivity.class);
                startActivityForResult(intent, PREVIEW_REQUEST);

            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                resetLayout();
                VideoPreviewActivity.setVideoResult(result);
                Intent intent = new Intent(VideoActivity.this, VideoPreviewActivity.class);
                startActivityForResult(intent, PREVIEW_REQUEST);
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                Log.e("VideoActivity", "开始录像");
                // The timer starts here rather than on the button press, so progress follows the
                // real recording start.
                timer.start();
            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
                Log.e("VideoActivity", "录像完毕");
                timer.cancel();
                captureLayout.updateProgress(0);
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);

                // Clears the progress and brings back the controls so the user can try again after
                // the failure.
                timer.cancel();
                captureLayout.updateProgress(0);
                resetLayout();
            }
        });
        captureLayout = findViewById(R.id.camera_capture_layout);
        // Uses the same 15000 ms limit as the camera, so the layout and the recorder share one
        // maximum.
        captureLayout.setDuration(cameraView.getVideoMaxDuration());
        captureLayout.setMinDuration(2 * 1000);
        captureLayout.setCaptureListener(getCaptureListener());
        // Goes through the overridden finish, so this exit also plays the slide-out animation.
        captureLayout.setLeftClickListener(this::finish);

        cameraReverseView = findViewById(R.id.camera_reverse_v);
        cameraReverseView.setOnClickListener(v -> {
            // Ignore capture input while the camera switches facing
            captureLayout.setCaptureListener(null);
            cameraView.toggleFacing();
            // After 1000 ms a fresh listener is installed and capture input is accepted again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    captureLayout.setCaptureListener(getCaptureListener());
                }
            }, 1000);
        });

    }

    private CaptureListener2 getCaptureListener() {
        return new CaptureListener2() {
            @Override
            public void takePictures(@NonNull VoidCallback completeCallback) {
                // If a picture is already in progress, the code acknowledges the request without
                // taking a second one.
                if (cameraView.isTakingPicture()) {
                    completeCallback.call();
                    return;
                }
                // After a mode change, the snapshot waits 500 ms for the camera to settle. In both
                // branches the callback runs once the snapshot is requested, not once the picture
                // arrives.
                if (cameraView.getMode() != Mode.PICTURE) {
                    cameraView.setMode(Mode.PICTURE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cameraView.takePictureSnapshot();
                            completeCallback.call();
                        }
                    }, 500);
                } else {
                    cameraView.takePictureSnapshot();
                    completeCallback.call();
                }
            }

            @Override
            public void recordShort(long time) {
                Log.e("VideoActivity", "recordShort---- " + time);
                stopVideoDelay();
            }

            @Override
            public void recordPrepare(@NonNull VoidCallback completeCallback) {
                // If a recording is already running, no second recording is started. Otherwise the
                // mode may need to switch to VIDEO first, with the same 500 ms wait used for
                // pictures.
                if (cameraView.isTakingVideo()) {
                    completeCallback.call();
                    return;
                }
                if (cameraView.getMode() != Mode.VIDEO) {
                    cameraView.setMode(Mode.VIDEO);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startRecord();
                            completeCallback.call();
                        }
                    }, 500);
                } else {
                    startRecord();
                    completeCallback.call();
                }
            }

            @Override
            public void recordEnd(long recordTime) {
                Log.e("VideoActivity", "recordEnd---- " + recordTime);
                // Stopping the video leads to onVideoTaken, which opens the preview.
                cameraView.stopVideo();
                resetLayout();
            }

            @Override
            public void recordPermissionError() {
                stopVideoDelay();
            }
        };
    }

    /**
     * The front camera records a snapshot video, while the back camera uses takeVideo. If
     * getSaveFile returns null, nothing records and the controls stay visible, but recordPrepare
     * still runs its callback.
     */
    private void startRecord() {
        File file;
        if (cameraView.getFacing() == Facing.FRONT) {
            file = getSaveFile("video.mp4");
            if (file != null) {
                hideViewsWhenActionOn();
                cameraView.takeVideoSnapshot(file);
            }
        } else {
            file = getSaveFile("video.mp4");
            if (file != null) {
                hideViewsWhenActionOn();
                cameraView.takeVideo(file);
            }
        }

    }

    private void hideViewsWhenActionOn() {
        cameraReverseView.setVisibility(View.GONE);
        captureLayout.hideTip();
    }

    /**
     * The stop is deferred by 1000 ms, and then the controls are restored.
     */
    private void stopVideoDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraView.stopVideo();
                resetLayout();
            }
        }, 1000);
    }

    private void resetLayout() {
        cameraReverseView.setVisibility(View.VISIBLE);
        captureLayout.resetCaptureLayout();
    }

    /**
     * Returns null when external storage is not mounted or the folder cannot be created. Otherwise
     * it returns a new timestamped file, for example CustomCamera/1234_video.mp4 under the app's
     * external files folder.
     */
    private File getSaveFile(String suffix) {
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File dir = new File(getExternalFilesDir(null), "CustomCamera");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir.getPath() + File.separator + System.currentTimeMillis() + "_" + suffix);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results keep this screen open for another capture. On success, the
        // path is re-keyed from media_path to custom_media_path for the caller.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String mediaPath = data.getStringExtra("media_path");
            Intent intent = new Intent();
            intent.putExtra("custom_media_path", mediaPath);
            setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The animation override follows every finish call, including the result path and the left
        // button.
        overridePendingTransition(R.anim.rm_fix_stand, R.anim.rm_slide_out_bottom);
    }

    /**
     * Forwards each tick and the final finish to the callbacks supplied at construction.
     */
    private static class RecordCountDownTimer extends CountDownTimer {

        ValueCallback<Long> onTick;
        VoidCallback callback;

        RecordCountDownTimer(long millisInFuture, long countDownInterval,
                             ValueCallback<Long> onTick, VoidCallback callback) {
            super(millisInFuture, countDownInterval);
            this.onTick = onTick;
            this.callback = callback;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            onTick.onReceiveValue(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            callback.call();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from touching views after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }
}
