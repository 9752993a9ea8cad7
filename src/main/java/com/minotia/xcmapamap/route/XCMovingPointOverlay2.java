/*
 * Animates a map marker along a track, one point per tick, on a background thread. setPoints loads
 * points and speeds and places the marker at the first point. startSmoothMove submits a task that,
 * under mLock, takes the point at index, moves the marker and advances index, then sleeps 1000 ms
 * divided by the current multiplier until the track ends. Status runs through init, ready, start,
 * stop and done; stop pauses advancing without ending the loop, and a generation counter makes
 * older tasks quit when a newer one starts. Seek methods set index from a 0–1 fraction and redraw,
 * and status, percent and position callbacks are posted to the Handler of the constructing thread.
 */
package com.minotia.xcmapamap.route;

import android.os.Handler;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;
import com.minotia.xcmapinterface.route.MoveStatus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class XCMovingPointOverlay2 {
    /**
     * Base tick, divided by the multiplier: with multiplier 5, one point is drawn every 200 ms.
     */
    private final long mStepDuration = 1000L;//播放间隔时间

    private final LinkedList<LatLng> points = new LinkedList<>();
    /**
     * Parallel to points; the speed at the target point of a segment decides whether the marker is
     * turned.
     */
    private final LinkedList<Integer> speedList = new LinkedList<>();

    /**
     * Guards index, the lists and the status checks shared by the move task and the seek, load and
     * stop methods.
     */
    private final Object mLock = new Object();

    private int index = 0;

    private ExecutorService mThreadPools;
    private MoveStatus STATUS;

    private MoveListener moveListener;
    private MovePercentChangeListener percentChangeListener;
    private ReplayFlagChangeListener replayFlagChangeListener;
    private AMap mAMap;
    private final MoveStatusChangeListener moveStatusChangeListener;//状态回调事件

    /**
     * Ends the move loop; set by reset and by getPositionByIndex when the last point is reached.
     */
    AtomicBoolean exitFlag = new AtomicBoolean(false);
    /**
     * Each start increments this; a task whose number no longer matches returns at its next check.
     */
    private volatile int moveGeneration = 0;
    private final Handler handler = new Handler();

    //播放速度
    private int replayFlagIndex = 0;
    /**
     * Filled by the constructor with 1, 5, 10, 15, 20, 25 and 30; replayFlagIndex selects the
     * current multiplier.
     */
    private List<Integer> replayFlagArray = new ArrayList<>();


    public XCMovingPointOverlay2(AMap aMap, BasePointOverlay movingOptions, MoveStatusChangeListener moveStatusChangeListener) {
        this.moveStatusChangeListener = moveStatusChangeListener;
        setStatus(MoveStatus.initStatus);
        // With a null map or overlay, only the init status is set; no pool is created and no
        // multipliers are added.
        if (aMap == null || movingOptions == null) return;
        mAMap = aMap;
        // A SynchronousQueue holds no tasks, so each submit needs an idle or new thread, up to
        // two; beyond that execute throws, which startSmoothMove catches.
        mThreadPools = new ThreadPoolExecutor(1, 2, 5, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new MoveThreadFactory());
        baseOverlay = movingOptions;

        // Keeps 1 and the multiples of 5; 0 is skipped, so the sleep divisor is never zero.
        for (int i = 0; i <= 30; i++) {
            if (i == 1) {
                if (!replayFlagArray.contains(i)) {
                    replayFlagArray.add(i);
                }
            } else if (i == 0) {

            } else {
                if (i % 5 == 0) {
                    if (!replayFlagArray.contains(i)) {
                        replayFlagArray.add(i);
                    }
                }
            }
        }
    }

    public void setPoints(List<LatLng> points, List<Integer> speeds) {
        synchronized (mLock) {
            try {
                // Tracks with fewer than two points are ignored and the previous track stays
                // loaded.
                if (points == null || points.size() < 2) return;
                resetDurData();
                stopMove();
                resetIndex();
                this.points.clear();
                this.speedList.clear();
                for (LatLng v : points) {
                    if (v != null) this.points.add(v);
                }
                // speeds is added as is; a null list throws here and the catch prints it, after
                // the points have already been replaced.
                this.speedList.addAll(speeds);

                LatLng firstPoint = this.points.get(0);
                baseOverlay.setPosition(firstPoint);
                // Ends a running or paused task before returning to init; the second index reset
                // clears any advance made meanwhile.
                reset();
                resetIndex();

                //回调一下倍速
                callReplayFlagChange();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    private void reset() {
        try {
            // Only these two statuses mean a task may still be looping.
            if (STATUS == MoveStatus.startStatus || STATUS == MoveStatus.stopStatus) {
                exitFlag.set(true);
                mThreadPools.awaitTermination(1000, TimeUnit.MILLISECONDS);
                baseOverlay.setAnimation(null);
                setStatus(MoveStatus.initStatus);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Steps to the next multiplier and wraps, e.g. from 30 at position 6 back to 1; the new value
     * applies at the next sleep.
     */
    public void updateTotalDurationWithFlag() {
        synchronized (mLock) {
            int len = replayFlagArray.size();
            replayFlagIndex++;
            replayFlagIndex = replayFlagIndex % len;
            callReplayFlagChange();
        }
    }

    private void callReplayFlagChange() {
        if (replayFlagChangeListener != null) {
            replayFlagChangeListener.onReplayFlagUpdated(replayFlag());
        }
    }

    /**
     * From stop, the running loop resumes at its next tick. From init, ready or done, a new task
     * starts; in start status nothing happens.
     */
    public void startSmoothMove() {
        if (STATUS == MoveStatus.stopStatus) {
            setStatus(MoveStatus.startStatus);
        } else if (STATUS == MoveStatus.initStatus || STATUS == MoveStatus.doneStatus || STATUS == MoveStatus.readyStatus) {
            if (points.size() < 1) return;
            // After done, playback restarts at the first point; from ready it keeps index, e.g.
            // after a seek.
            if (STATUS == MoveStatus.doneStatus) resetIndex();
            try {
                // Incrementing first invalidates any earlier task still sleeping.
                mThreadPools.execute(new SmoothMoveTask(++moveGeneration));
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }

    private class MoveThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "MoveSmoothThread");
        }

    }

    private class SmoothMoveTask implements Runnable {
        private final int generation;

        SmoothMoveTask(int generation) {
            this.generation = generation;
        }

        @Override
        public void run() {
            try {
                // A task superseded before it ran exits without touching status.
                if (generation != moveGeneration) return;
                setStatus(MoveStatus.readyStatus);
                exitFlag.set(false);
                // index is advanced inside getPositionByIndex, which also sets exitFlag at the
                // last point.
                while (!exitFlag.get() && generation == moveGeneration && index <= points.size() - 1) {
                    synchronized (mLock) {
                        if (exitFlag.get() || generation != moveGeneration) return;
                        // While paused, the loop keeps sleeping without drawing, so a resume takes
                        // effect within one tick.
                        if (STATUS != MoveStatus.stopStatus) {
                            IPoint geoPoint = getPositionByIndex();
                            baseOverlay.setGeoPoint(geoPoint);
                            setStatus(MoveStatus.startStatus);
                        }
                    }
                    // Sleeping outside the lock lets seek and stop calls run between ticks; at
                    // multiplier 10 this is 100 ms.
                    Thread.sleep(mStepDuration / replayFlag());
                }
                // A superseded task must not report done for the newer run.
                if (generation != moveGeneration) return;
                setStatus(MoveStatus.doneStatus);
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }

    private void resetDurData() {
        //重置播放进度条和时间
        callPercentChange(0);
    }

    /**
     * Posted so the listener runs on the Handler's thread rather than the move thread.
     */
    private void callPercentChange(final double passedPercent) {
        if (percentChangeListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    percentChangeListener.onPercentChange(passedPercent);
                }
            });
        }
    }


    private int replayFlag() {
        return replayFlagArray.get(replayFlagIndex);
    }


    /**
     * Fraction of points passed, e.g. index 25 of 100 gives 0.25; the last point is reported as
     * 1.0 separately.
     */
    private double passedPercent() {
        if (points.size() == 0) {
            return 0;
        }
        return index * 1.0 / points.size() * 1.0;
    }

    //=================================================重要函数=================================================
    /**
     * 核心函数，作用：返回当前index位置的iPOint，同时将Marker进行转向，更新回调
     **/
    private IPoint getPositionByIndex() {
        // At or past the last point, index is clamped and not advanced, exitFlag ends the loop
        // after this draw, and 100 percent is reported.
        if (index >= points.size() - 1) {
            exitFlag.set(true);
            index = points.size() - 1;
            LatLng latLng = points.get(index);
            IPoint lastPoint = new IPoint();
            MapProjection.lonlat2Geo(latLng.longitude, latLng.latitude, lastPoint);
            callPercentChange(1.0);
            callMovingListener(index);
            return lastPoint;
        }

        LatLng startPosition = points.get(index);
        IPoint startPoint = new IPoint();
        MapProjection.lonlat2Geo(startPosition.longitude, startPosition.latitude, startPoint);

        int nextPlace = index + 1;
        LatLng endPosition = points.get(nextPlace);

        float distance = AMapUtils.calculateLineDistance(startPosition, endPosition);

        // Speed at the target point; a missing entry counts as 0, so no turn.
        int speed = (nextPlace < speedList.size()) ? speedList.get(nextPlace) : 0;


        //根据两点的经纬度计算出角度
        if (distance > 1.0f && speed > 5) {
            // Heading is only changed on segments longer than 1 m with speed above 5; otherwise
            // the previous angle stays.
            IPoint nextPoint = new IPoint();
            MapProjection.lonlat2Geo(endPosition.longitude, endPosition.latitude, nextPoint);
            float rotate = getRotate(startPoint, nextPoint);
            if (mAMap != null) {
                CameraPosition cameraPosition = mAMap.getCameraPosition();
                if (cameraPosition != null) {
                    // Converts the heading for the current camera bearing, e.g. heading 90 with
                    // bearing 0 gives 270.
                    rotate = 360 - rotate + cameraPosition.bearing;
                    baseOverlay.setRotateAngle(rotate);
                }
            }
        }

        // Reported before index advances, so it matches the point being drawn.
        callPercentChange(passedPercent());

        callMovingListener(index);

        index++;

        return startPoint;
    }


    //=================== start自定义接口回调 ==================

    private double round2Dot(double value) {
        // Rounds to two decimals, e.g. 0.456 becomes 46 hundredths, 0.46.
        return (double) Math.round(value * 100) / 100;
    }

    //移动到index的位置
    private void callMovingListener(final int index) {
        // The listener is read again inside the post, since it can be replaced before the post
        // runs; -1 is passed as the percent.
        if (moveListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (moveListener != null) {
                        moveListener.move(-1, index);
                    }
                }
            });
        }
    }


    /**
     * Angle from start to end in degrees, between -180 and 180; y is inverted, so an end with
     * smaller y gives 0 and one with larger x and equal y gives 90.
     */
    private float getRotate(IPoint start, IPoint end) {
        if (start == null || end == null) return 0;
        double x = end.x - start.x;
        double y = (start.y - end.y);
        return (float) (Math.atan2(x, y) / Math.PI * 180.0);
    }

    //=================== end ==================


    private BasePointOverlay baseOverlay = null;

    /**
     * Only a moving marker is paused; other statuses are left as they are.
     */
    public void stopMove() {
        synchronized (mLock) {
            if (STATUS == MoveStatus.startStatus) {
                setStatus(MoveStatus.stopStatus);
            }
        }
    }

    public LatLng getPosition() {
        if (baseOverlay != null) return baseOverlay.getPosition();
        return null;
    }

    /**
     * Removing the marker first ends the loop through reset; shutdownNow then interrupts a
     * sleeping task, which lands in its catch.
     */
    public void destroy() {
        try {
            removeMarker();
            mThreadPools.shutdownNow();
            synchronized (mLock) {
                points.clear();
                speedList.clear();
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    public void removeMarker() {
        try {
            // Reset runs before the overlay is removed and set to null.
            reset();
            if (baseOverlay != null) {
                baseOverlay.remove();
                baseOverlay = null;
            }
            points.clear();
            speedList.clear();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    public void setPosition(LatLng point) {
        try {
            if (baseOverlay != null) baseOverlay.setPosition(point);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same bearing conversion as the move loop.
     */
    public void setRotate(float rotate) {
        try {
            if (baseOverlay != null && mAMap != null) {
                CameraPosition cameraPosition = mAMap.getCameraPosition();
                if (cameraPosition != null) {
                    rotate = 360 - rotate + cameraPosition.bearing;
                    baseOverlay.setRotateAngle(rotate);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setVisible(boolean visible) {
        try {
            if (baseOverlay != null) baseOverlay.setVisible(visible);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //--------------------------------------------
    public boolean moveForward() {
        synchronized (mLock) {
            double nextPercent = round2Dot(passedPercent() + 0.1);
            boolean canMoveForward = !(nextPercent > 1.0);
            moveWithPerByTotalDuration(Math.min(nextPercent, 1.0));
            return canMoveForward;
        }
    }

    public boolean moveBackward() {
        synchronized (mLock) {
            // Steps back by a tenth; e.g. from 0.05 the target -0.05 returns false and seeks to 0.
            double nextPercent = round2Dot(passedPercent() - 0.1);
            boolean canMoveBack = !(nextPercent < 0);
            moveWithPerByTotalDuration(Math.max(nextPercent, 0));
            return canMoveBack;
        }
    }

    ///0.62 0.63 0.64
    public void setMovePosition(double p) {
        synchronized (mLock) {
            moveWithPerByTotalDuration(round2Dot(p));
        }
    }

    /**
     * Sets index from the fraction, e.g. 200 points at 0.63 gives 126; at 1.0 it gives 200, which
     * the last-point branch clamps to 199. A moving status is marked stopped only during the draw,
     * and STATUS is written directly, so no callback fires. Done becomes ready, so the next start
     * plays from the sought point instead of restarting.
     */
    private void moveWithPerByTotalDuration(double percent) {
        if (points.isEmpty()) return;
        index = (int) (points.size() * percent);
        MoveStatus tempStatus = STATUS;
        if (tempStatus == MoveStatus.startStatus) {
            STATUS = MoveStatus.stopStatus;
        }
        IPoint geoPoint = getPositionByIndex();
        baseOverlay.setGeoPoint(geoPoint);
        STATUS = tempStatus;
        if (STATUS == MoveStatus.doneStatus) {
            STATUS = MoveStatus.readyStatus;
        }
    }

    ///0 - 1
    public interface MovePercentChangeListener {
        void onPercentChange(double percent);
    }

    public interface MoveListener {
        void move(double percent, int index);
    }

    public interface ReplayFlagChangeListener {
        void onReplayFlagUpdated(int flag);
    }


    //--------------------------------------------
    private void dPrint(String message) {
        Log.d("XCMovingPointOverlay", message);
    }

    /**
     * Logs and notifies only on a real change; repeated calls with the same status are silent.
     */
    private void setStatus(MoveStatus status) {
        if (STATUS != status) {
            STATUS = status;

            //这个日志打印一下就行，不要加太多日志

            dPrint("状态改变: " + STATUS);


            // The listener gets the status set by this call, even if a later change happens
            // before the post runs.
            final MoveStatus newStatus = status;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (XCMovingPointOverlay2.this.moveStatusChangeListener != null) {
                        XCMovingPointOverlay2.this.moveStatusChangeListener.onStatusChanged(newStatus);
                    }
                }
            });
        }
    }


    public int getIndex() {
        return index;
    }

    /**
     * Returns null once the marker has been removed.
     */
    public BasePointOverlay getObject() {
        return baseOverlay;
    }

    public void resetIndex() {
        index = 0;
    }

    /**
     * Does not notify the multiplier listener.
     */
    public void resetReplayFlag() {
        replayFlagIndex = 0;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setPercentChangeListener(MovePercentChangeListener listener) {
        this.percentChangeListener = listener;
    }

    public void setReplayFlagChangeListener(ReplayFlagChangeListener listener) {
        this.replayFlagChangeListener = listener;
    }


    public interface MoveStatusChangeListener {
        void onStatusChanged(MoveStatus status);
    }


}
