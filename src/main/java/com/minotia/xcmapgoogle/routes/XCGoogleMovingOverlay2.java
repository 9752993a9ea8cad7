/*
 * Plays back a recorded track by stepping a Google Maps marker from point to point on a background
 * thread. setPoints loads the points and per-point speeds, and startSmoothMove submits a runnable
 * to a small pool. Under mLock, that runnable asks getPositionByIndex for the next position, posts
 * it to the handler's thread, then sleeps one step duration divided by the current replay
 * multiplier. The shared index, STATUS and exitFlag tie the worker to the other calls: stopMove
 * pauses it, the seek methods move index, and reset or reaching the end sets exitFlag to end its
 * loop. Status, percent and move callbacks are posted through the handler, while the replay-flag
 * callback runs on the caller's thread.
 */
package com.minotia.xcmapgoogle.routes;

import android.graphics.Point;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.minotia.xcmapgoogle.tool.MapUtils;
import com.minotia.xcmapgoogle.tool.XCDPoint;
import com.minotia.xcmapgoogle.tool.XCMapProjection;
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

/**
 * 轨迹回放对象，轨迹回放的核心代码
 * 就是通过从轨迹列表中的一个定位点移动到下一个定位点，产生动态位移的效果
 */
public class XCGoogleMovingOverlay2 {

    /* 系统句柄 */
    private GoogleMap mMap;

    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper; every
     * marker update and listener callback posted from the worker runs there.
     */
    private final Handler handler;

    // 每段移动所花费的时间，单位：ms
    private final long mStepDuration = 1000;
    /**
     * stopStatus keeps the worker looping without moving, readyStatus marks a freshly started
     * worker, and doneStatus is set when its loop ends.
     */
    private MoveStatus STATUS;

    // 存放轨迹点的列表
    private final LinkedList<LatLng> points = new LinkedList<>();

    // 存放速度信息列表
    private final LinkedList<Integer> speedList = new LinkedList<>();

    // 定义一把锁
    private final Object mLock = new Object();


    // 移动对象所使用的marker
    private Marker marker = null;

    /**
     * One core thread, at most two, and a SynchronousQueue, so each execute hands the task
     * straight to a thread; a third concurrent submission is rejected, which startSmoothMove
     * catches.
     */
    private ExecutorService mThreadPools;

    // 当前轨迹点的位置
    private int index = 0;

    private final MoveStatusChangeListener moveStatusChangeListener;
    private MoveListener moveListener;
    private MovePercentChangeListener percentChangeListener;
    private ReplayFlagChangeListener replayFlagChangeListener;

    // 定义当前点是否处于用户回收状态，如果处于就退出线程循环
    AtomicBoolean exitFlag = new AtomicBoolean(false);

    // 定义回放倍数的变量
    private int replayFlagIndex = 0;
    /**
     * Holds the replay multipliers built by the constructor, [1, 5, 10, 15, 20, 25, 30];
     * replayFlagIndex picks one and always stays in range through the modulo in
     * updateTotalDurationWithFlag.
     */
    private List<Integer> replayFlagArray = new ArrayList<>();

    /**
     * 移动对象
     *
     * @param map 地图对象
     * @param m   marker对象
     */
    public XCGoogleMovingOverlay2(GoogleMap map, Marker m, MoveStatusChangeListener moveStatusChangeListener) {
        // Created before the null check so that setStatus can still post when the map or marker is
        // missing.
        handler = new Handler();
        this.moveStatusChangeListener = moveStatusChangeListener;
        setStatus(MoveStatus.initStatus);
        // An early return leaves mMap, marker and mThreadPools null, so later start or destroy
        // calls end in exceptions that their own catch blocks absorb.
        if (map == null || m == null) {
            return;
        }
        this.mMap = map;
        // 线程池 核心线程 上限线程 存活实现 队列，工厂模式
        mThreadPools = new ThreadPoolExecutor(1, 2, 5, TimeUnit.SECONDS,
                new SynchronousQueue(), new MoveThreadFactory());
        // 设置marker
        this.marker = m;

        // Tracing i from 0 to 30: 0 is skipped, 1 is added, then 5, 10 and so on up to 30; the
        // contains checks keep entries unique.
        for (int i = 0; i <= 30; i++) {
            if (i == 1) {
                if (!replayFlagArray.contains(1)) {
                    replayFlagArray.add(1);
                }
            } else {
                if (i != 0 && (i % 5 == 0)) {
                    if (!replayFlagArray.contains(i)) {
                        replayFlagArray.add(i);
                    }
                }
            }
        }

    }

    /**
     * 外部调用设置轨迹点
     */
    public void setPoints(List<LatLng> pointList, List<Integer> speedList) {
        // Holding the lock keeps the worker from running an iteration while the lists are being
        // replaced.
        synchronized (mLock) {
            try {
                // A null list or one with fewer than two points is ignored entirely, so the
                // previous track and position remain.
                if (pointList != null && pointList.size() >= 2) {
                    resetDurData();
                    // Pausing a running worker first puts STATUS in stopStatus, which also makes
                    // the reset below take its exit path.
                    stopMove(); // 先结束
                    this.points.clear();
                    this.speedList.clear();
                    // 拷贝列表数据
                    for (LatLng point : pointList) {
                        // Null points are dropped while speeds are copied as given, so after a
                        // drop the speed indices no longer match the point indices.
                        if (point != null) {
                            this.points.add(point);
                        }
                    }
                    this.speedList.addAll(speedList);

                    // 设置第一个点
                    LatLng firstPoint = this.points.get(0);
                    if (this.marker != null) {
                        this.marker.setPosition(firstPoint);
                    }
                    // Sets exitFlag and waits; because the pool is not shut down, awaitTermination
                    // just blocks for up to one step. A worker waiting on mLock then sees exitFlag
                    // inside the lock and returns.
                    reset();
                    resetIndex();
                    callReplayFlagChange();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void reset() {
        try {
            if (STATUS == MoveStatus.startStatus || STATUS == MoveStatus.stopStatus) {
                exitFlag.set(true);
                mThreadPools.awaitTermination(this.mStepDuration, TimeUnit.MILLISECONDS); // 停止本次线程的移动
                setStatus(MoveStatus.initStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateTotalDurationWithFlag() {
        synchronized (mLock) {
            int size = this.replayFlagArray.size();
            // With seven multipliers, index 6 (30x) wraps to 0 (1x); the worker picks up the new
            // value at its next sleep.
            replayFlagIndex = (replayFlagIndex + 1) % size;
            callReplayFlagChange();
        }
    }

    private void callReplayFlagChange() {
        if (replayFlagChangeListener != null) {
            replayFlagChangeListener.onReplayFlagUpdated(replayFlag());
        }
    }

    /**
     * 开始通过线程池平滑移动
     */
    public void startSmoothMove() {
        // Resuming only flips the status; the paused worker is still looping and starts moving
        // again on its next iteration.
        if (STATUS == MoveStatus.stopStatus) { // 暂停状态直接恢复移动
            setStatus(MoveStatus.startStatus);
        } else if (STATUS == MoveStatus.initStatus || STATUS == MoveStatus.doneStatus || STATUS == MoveStatus.readyStatus) {
            if (points.size() < 1) {
                return;
            }
            // 就绪状态且退出标志未设置，说明已有移动线程在运行
            if (STATUS == MoveStatus.readyStatus && !exitFlag.get()) {
                return;
            }
            // After a finished run, playback restarts from the first point.
            if (STATUS == MoveStatus.doneStatus) {
                resetIndex();
            }
            exitFlag.set(false);
            try {
                // A rejected submission, or a null pool from the constructor, is caught here.
                mThreadPools.execute(new MoveSmoothRunnable());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置数据
     */
    private void resetDurData() {
        callPercentChange(0);
    }

    /**
     * 当前百分比变化回调
     *
     * @param passedPercent 当其百分比
     */
    private void callPercentChange(final double passedPercent) {
        if (percentChangeListener != null) {
            // Posted because this is called from the worker thread as well as from the caller's
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    percentChangeListener.onPercentChange(passedPercent);
                }
            });
        }
    }

    /**
     * 当前的回放倍数
     *
     * @return 当前回放倍数
     */
    private int replayFlag() {
        return this.replayFlagArray.get(replayFlagIndex);
    }

    private double passedPercent() {
        int size = points.size();
        if (size == 0) {
            return 0;
        }
        // Index over size, so the last index never reaches 1: with 10 points, index 9 gives 0.9.
        // The end case in getPositionByIndex reports 1 on its own.
        return (index * 1.0) / size;
    }

    /**
     * 根据当前索引获取位置，并更新图标旋转的角度
     */
    private Point getPositionByIndex() {
        // At or past the last segment: sets exitFlag so the worker loop ends after this iteration,
        // clamps index, reports 100% and returns the last point without advancing.
        if (index >= points.size() - 1) {
            exitFlag.set(true); // 设置用户回收标志，删除当前的线程
            index = points.size() - 1;
            LatLng point = points.get(index);
            Point p = new Point();
            XCMapProjection.lonlat2Geo(point.longitude,point.latitude,p);
            callPercentChange(1);
            callMovingListener(index);
            return p;
        }
        LatLng startPoint = points.get(index);
        Point p = new Point();
        // Converted to projected coordinates so the heading is computed on a plane; callers
        // convert the returned point back to longitude and latitude.
        XCMapProjection.lonlat2Geo(startPoint.longitude,startPoint.latitude,p);
        final LatLng endPoint = points.get(index + 1);
        float rotate = 0;
        float distance = MapUtils.calculateLineDistance(startPoint, endPoint);
        // The segment speed is taken from the end point's entry; a missing entry counts as 0.
        int speed = (index + 1 < speedList.size()) ? speedList.get(index + 1) : 0;
        // Rotation is only updated for segments longer than 1 whose speed is above 5; otherwise
        // the marker keeps its previous heading.
        if (distance > 1 && speed > 5) {
            // 下一个点的方向，并非是当前点的方向
            Point nextPoint = new Point();
            XCMapProjection.lonlat2Geo(endPoint.longitude,endPoint.latitude,nextPoint);
            rotate = getRotate(p, nextPoint);
            if (mMap != null) {
                final float finalRotate = rotate;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CameraPosition cameraPosition = mMap.getCameraPosition();
                        if (marker != null) {
                            // The camera bearing is read when the post runs and added to the
                            // segment heading.
                            marker.setRotation(finalRotate + cameraPosition.bearing);
                        }
                    }
                });
            }
        }
        callPercentChange(passedPercent());
        callMovingListener(index);
        // Advancing after reporting means the next call starts from this segment's end point, and
        // getIndex returns the next point to show.
        index++;
        return p;
    }


    /**
     * 优化数值，成小数点后俩位
     *
     * @param value 原数值
     * @return 返回最终
     */
    private double round2Dot(double value) {
        // For example, 0.30000000000000004 becomes 30 after rounding and 0.3 after dividing, which
        // removes drift from repeated ±0.1 steps.
        return (Math.round(value * 100)) / 100.0;
    }

    /**
     * 移动时触发，主要时移动进度
     */
    private void callMovingListener(final int index) {
        if (moveListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (XCGoogleMovingOverlay2.this.moveListener != null) {
                        // The first argument is always -1; only the index carries information.
                        XCGoogleMovingOverlay2.this.moveListener.move(-1, index);
                    }
                }
            });
        }
    }

    /**
     * 计算从上一个点指向下一个点的旋转角度
     *
     * @param lastPoint 上一个点
     * @param nextPoint 下一个点
     * @return 旋转角度
     */
    private float getRotate(Point lastPoint, Point nextPoint) {
        if (lastPoint == null || nextPoint == null) {
            return 0;
        }
        // Degrees in the range -180 to 180: a next point at larger x with the same y gives
        // atan2(dx, 0) = 90, and one at smaller y with the same x gives 0.
        return (float) (Math.atan2(nextPoint.x - lastPoint.x, lastPoint.y
                - nextPoint.y) / Math.PI * 180.0);
    }

    /**
     * 用户停止
     */
    public void stopMove() {
        synchronized (mLock) {
            // Only a running move is paused; every other state is left as it is.
            if (STATUS == MoveStatus.startStatus) {
                setStatus(MoveStatus.stopStatus);
            }
        }
    }

    /**
     * 得到移动的marker在地图上的位置
     * 只能实时获取位置，并不能设置
     */
    public LatLng getPosition() {
        if (marker != null) {
            return marker.getPosition();
        }
        return null;
    }

    /***************************************************
     * 如果需要切换移动对象需要调用销毁的方法
     **************************************************/

    /**
     * 销毁资源，切换移动对象的时候调用
     */
    public void destroy() {
        try {
            // removeMarker runs reset first, and shutdownNow then interrupts the worker's sleep,
            // which ends up in the catch block of its run method.
            removeMarker();
            mThreadPools.shutdownNow();
            synchronized (mLock) {
                points.clear();
                speedList.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void removeMarker() {
        try {
            reset();
            if (marker != null) {
                marker.remove();
                marker = null;
            }
            // Cleared without taking mLock, unlike the clearing in destroy.
            points.clear();
            speedList.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置当前位置,并非一般情况需要调用点
     *
     * @param latLng LatLng对象，目标位置的经纬度对象
     */
    public void setPosition(LatLng latLng) {
        try {
            if (marker != null) {
                marker.setPosition(latLng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前旋转角度,并非一般情况需要调用点
     *
     * @param rotate 旋转角度
     */
    public void setRotate(float rotate) {
        try {
            if (marker != null && mMap != null) {
                CameraPosition mapStatus2 = mMap.getCameraPosition();
                marker.setRotation(rotate + mapStatus2.bearing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置移动对象是否可见
     *
     * @param visible 是否可见
     */
    public void setVisible(boolean visible) {
        try {
            if (marker != null) {
                marker.setVisible(visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向前移动10%的进度
     *
     * @return 是否未超过终点
     */
    public boolean moveForward() {
        synchronized (mLock) {
            // For example, 10 points at index 3 give 0.3 + 0.1 = 0.4. Past 1 it returns false but
            // still moves to the end.
            double newPer = round2Dot(passedPercent() + 0.1);
            boolean res = !(newPer > 1);
            moveWithPerByTotalDuration(Math.min(newPer, 1));
            return res;
        }
    }

    public boolean moveBackward() {
        synchronized (mLock) {
            double newPer = round2Dot(passedPercent() - 0.1);
            // Below 0 it returns false and clamps to the start.
            boolean res = !(newPer < 0);
            moveWithPerByTotalDuration(Math.max(newPer, 0));
            return res;
        }
    }

    /**
     * 设置针对总体进度定位
     *
     * @param percent 百分比
     */
    public void setMovePosition(double percent) {
        synchronized (mLock) {
            percent = round2Dot(percent);
            moveWithPerByTotalDuration(percent);
        }
    }


    private void moveWithPerByTotalDuration(double percent) {
        if (points.isEmpty()) {
            return;
        }
        // With 10 points, 0.45 gives index 4; a percent of 1 gives index 10, which
        // getPositionByIndex clamps to the last point while setting exitFlag.
        index = (int) (points.size() * percent);
        MoveStatus tempStatus = STATUS;
        // 先暂停线程的重绘通道
        if (STATUS == MoveStatus.startStatus) {
            STATUS = MoveStatus.stopStatus;
        }
        // This also advances index by one unless it is at the end, so a running worker continues
        // from just after the seek point.
        Point p = getPositionByIndex();
        XCDPoint pt = new XCDPoint();
        XCMapProjection.geo2LonLat(p.x,p.y,pt);
        if (marker != null) marker.setPosition(new LatLng(pt.y, pt.x));
        STATUS = tempStatus;
        // After a finished run, switching to ready stops startSmoothMove from resetting index to
        // 0, and exitFlag is still set from that run, so the ready guard lets the new worker start
        // at the seek point.
        if (STATUS == MoveStatus.doneStatus) {
            STATUS = MoveStatus.readyStatus;
        }

    }

    /**
     * 内部开启的线程移动对应的执行代码
     */
    private class MoveSmoothRunnable implements Runnable {

        public void run() {
            try {
                // Marks the worker as started but not yet moving, which startSmoothMove uses to
                // avoid submitting a duplicate.
                setStatus(MoveStatus.readyStatus);
                exitFlag.set(false);
                // The loop condition is read without the lock and checked again inside it, because
                // reset or the end-of-track path may set exitFlag in between.
                while (!exitFlag.get() && index <= points.size() - 1) {   // 注意所有修改和状态与列表操作
                    synchronized (mLock) {
                        if (exitFlag.get()) {
                            return;
                        }
                        // Paused iterations still sleep, so the worker polls for resume once per
                        // step interval.
                        if (STATUS != MoveStatus.stopStatus) {  // 暂停由外部引起，暂停时不移动
                            // 一些状态的检测
                            Point p = getPositionByIndex(); // 由于显示的问题，marker必须要放在线程里面
                            final XCDPoint lonLat = new XCDPoint();
                            XCMapProjection.geo2LonLat(p.x,p.y,lonLat);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (marker != null) marker.setPosition(new LatLng(lonLat.y, lonLat.x));
                                }
                            });
                            // Set after the first move; a worker that returns inside the lock
                            // skips the doneStatus below and keeps whatever status the caller set.
                            setStatus(MoveStatus.startStatus);
                        }
                    }
                    // 根据当前的回放倍数进行不同间隔的更新
                    Thread.sleep(mStepDuration / replayFlag());
                }
                // Reached when exitFlag ends the loop or the index runs past the last point.
                setStatus(MoveStatus.doneStatus);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    private void dPrint(String log) {
        Log.d("XCMovingPointOverlay", log);
    }

    /*
     * 设置如果状态有变化就更改本地最新状态
     * */
    private void setStatus(MoveStatus next) {
        // Repeated setting of the same status is dropped, so listeners only hear actual
        // transitions.
        if (STATUS != next) {
            String text = "状态改变: " + next;
            STATUS = next;
            dPrint(text);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (moveStatusChangeListener != null) {
                        // Reports the status set by this call, even if a later change happens
                        // before the post runs.
                        moveStatusChangeListener.onStatusChanged(next);
                    }
                }
            });
        }
    }

    /******************************
     * 一些外部回调
     ******************************/


    /**
     * 移动的百分比变化，本质还是通过handler转回到了主线程
     */
    public interface MovePercentChangeListener {
        void onPercentChange(double percent);
    }

    /**
     * 移动对象变化事件回调
     */
    public interface MoveListener {
        void move(double tPercent, int index);
    }

    /**
     * 移动速度间隔改变的回调
     */
    public interface ReplayFlagChangeListener {
        void onReplayFlagUpdated(int replayFlagX);
    }

    /**
     * 移动状态变化事件
     */
    public interface MoveStatusChangeListener {
        void onStatusChanged(MoveStatus status);
    }

    /**
     * Because getPositionByIndex advances after each use, this is the index of the next point to
     * be shown.
     */
    public int getIndex() {
        return index;
    }

    public Marker getObject() {
        return marker;
    }

    public void resetIndex() {
        // Neither moves the marker nor reports a percent change.
        index = 0;
    }

    public void resetReplayFlag() {
        // Returns to 1x without calling the replay-flag listener.
        replayFlagIndex = 0;
    }

    /**
     * 移动事件
     */
    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setPercentChangeListener(MovePercentChangeListener percentChangeListener) {
        this.percentChangeListener = percentChangeListener;
    }

    public void setReplayFlagChangeListener(ReplayFlagChangeListener replayFlagChangeListener) {
        this.replayFlagChangeListener = replayFlagChangeListener;
    }


    /**
     * 自定义的一个线程工厂
     */
    private class MoveThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(Runnable r) {
            // Every pool thread gets this same name.
            return new Thread(r, "MoveSmoothThread");
        }
    }

}
