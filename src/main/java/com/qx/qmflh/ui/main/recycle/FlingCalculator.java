/*
 * Converts between fling velocity, travel distance and duration with a spline deceleration model
 * built from screen density, the platform scroll friction and a fixed rate constant. All three
 * results share the log term from getSplineDeceleration, and getVelocityFromDistance is the
 * inverse of getSplineFlingDistance. physicalCoeff is static, starts at 0 and is written by the
 * constructor, so an instance must be built first, and each new instance overwrites it for every
 * caller.
 */
package com.qx.qmflh.ui.main.recycle;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingCalculator {

    /*惯性滑动相关公式类*/

    //屏幕像素密度(像素/英寸) * 重力加速度(米/秒²)换算成英寸(386.0878) * 0.84
    private static float physicalCoeff;

    //减速率常数 ln(0.78)/ln(0.9)，在类的所有实例之间共享
    private static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));

    //移动的摩擦阻力-系数
    private static float scrollFriction = ViewConfiguration.getScrollFriction();

    /**
     * 物理_系数
     * @param context 应用上下文
     */
    public FlingCalculator(Context context) {
        //获取手机的屏幕密度（屏幕上每英寸有多少个像素点）
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        //physicalCoeff 物理系数 = 每英寸像素 * 重力加速度(英寸) * 阻尼系数
        physicalCoeff = ppi * 386.0878f * 0.84f;
    }

    /**
     * 用初速度滑行得到减速度
     * @param velocity 初速度
     */
    private double getSplineDeceleration(int velocity) {
        // A velocity of 0 gives log(0), which is negative infinity, so both the distance and the
        // duration then come out as 0.
        return Math.log(0.35f * Math.abs(velocity) / (scrollFriction * physicalCoeff));
    }

    /**
     * 根据滚动距离计算对应的减速度
     * @param fingersDistance 滚动距离
     */
    private double getSplineTimeFromDistance(double fingersDistance) {
        return (decelerationRate - 1.0) * Math.log(fingersDistance / (scrollFriction * physicalCoeff)) / decelerationRate;
    }

    /**
     * 给定初始滚动速度来获取滚动停留的距离
     * @param splineDeceleration 初速度
     */
    public double getSplineFlingDistance(int splineDeceleration) {
        double rate = FlingCalculator.decelerationRate / (FlingCalculator.decelerationRate - 1.0);
        return scrollFriction * physicalCoeff * Math.exp(getSplineDeceleration(splineDeceleration) * rate);
    }

    /**
     * 为给定的初始速度获取滚动持续时间
     * @param splineDeceleration 初速度
     */
    public int getSplineFlingDuration(int splineDeceleration) {
        // Example: when 0.35·|v| equals scrollFriction·physicalCoeff, the log is 0 and exp gives
        // 1, so the duration is 1000 ms.
        return (int) (1000.0 * Math.exp(getSplineDeceleration(splineDeceleration) / (decelerationRate - 1.0)));
    }

    /**
     * 已知持续滚动距离的基础上,反算初期惯性速度
     * @param distanceController 滚动距离
     */
    public int getVelocityFromDistance(double distanceController) {
        // A distance of 0 gives log 0, which is minus infinity, so the velocity is 0; a negative
        // distance gives NaN, which the int cast turns into 0.
        double xan = getSplineTimeFromDistance(distanceController);
        return Math.abs((int) (Math.exp(xan) * scrollFriction * physicalCoeff / 0.35f));
    }

}
