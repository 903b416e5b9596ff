/*
 * Flips a view about its vertical centre line with a Camera, turning mDegree (180) degrees over
 * the animation, or from 180 back to 0 when setBack(true) is set. The view is pushed away along Z
 * to a depth of 500 at the midpoint and brought back by the end. The listener is told once when
 * progress passes half, while the view is edge-on. setRotateListener must be called before the
 * animation runs, because applyTransformation calls the listener directly.
 */
package auth.u16gw.com.base.apply;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    private float mCenterX, mCenterY;// 旋转中心的坐标
    private Camera mCamera;

    private boolean isBack = false; //是否翻转

    private RotateListener rotateListener;

    /**
     * Latches the half-way callback so it fires once per pass, and resets when progress falls
     * below 0.5 again, as on a repeat.
     */
    private boolean ishalf = false;


    private float mDegree = 180f;// 旋转的总角度

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
        // 旋转中心的坐标值
        mCenterX = width / 2.0f;
        mCenterY = height / 2.0f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        if (interpolatedTime > 0.5 && interpolatedTime <= 1) {
            if (!ishalf) {
                // 转过一半时通知监听器
                rotateListener.transhalf(isBack);
                ishalf = true;
            }
        } else {
            if (interpolatedTime < 0.5f) {
                if (ishalf) {
                    ishalf = false;
                }
            }
        }

        // Example: at interpolatedTime 0.25 the angle is 45, or 135 when isBack is set.
        float degrees = mDegree * interpolatedTime;
        if (isBack) {
            degrees = 180 - degrees;
        }
        mCamera.save();
        float depth = 0f;
        if (interpolatedTime < 0.5) {
            // 0->0.5 深度 displacement = 500*0*2 = 0 -> 500*1*2
            depth = 500 * interpolatedTime * 2;
        } else {
            // 0.5->1 深度 displacement = 500*(1-0.5)*2 =500 -> 500*(1-1)*2
            depth = 500 * (1.f - interpolatedTime) * 2;
        }
        //Z轴方向的偏移量
        mCamera.translate(0, 0, depth);
        final Matrix matrix = t.getMatrix();

        //在y轴上旋转，对应图像竖向向里翻转
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();

        // Camera rotates about the origin, so the matrix first moves the view centre to the origin
        // and then back, which makes the flip pivot on the centre.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
        super.applyTransformation(interpolatedTime, t);
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public interface RotateListener {
        void transhalf(boolean isBack);
    }
}
