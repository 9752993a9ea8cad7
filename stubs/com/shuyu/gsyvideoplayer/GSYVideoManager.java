// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): keeps the live players so they can all be released.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    private static final List<WeakReference<StandardGSYVideoPlayer>> players = new ArrayList<>();

    public static synchronized void register(StandardGSYVideoPlayer player) {
        players.add(new WeakReference<>(player));
    }

    public static synchronized void releaseAllVideos() {
        for (WeakReference<StandardGSYVideoPlayer> reference : players) {
            StandardGSYVideoPlayer player = reference.get();
            if (player != null) {
                player.release();
            }
        }
        players.clear();
    }
}
