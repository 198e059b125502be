/*
 * Shows a minutes:seconds countdown to an absolute wall-clock target, using one digit image per
 * character and a single large digit for the last ten seconds. setTime stores the target and
 * listener and resets both once-only flags. onDraw then recomputes the display from
 * System.currentTimeMillis and invalidates itself, so it redraws every frame while visible. From
 * zero onward the listener is called on each frame, and a time-over sound plays once.
 */
package com.tencent.npGameStudio.general.gold;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.text.DecimalFormat;

/**
 * 用于游戏事件的倒计时，格式为“00：00”
 */
public class GameCountDownView extends FrameLayout {

    //毫秒每秒
    private static final int ONE_SECOND = 1000;

    private ImageView gameNum1;
    private ImageView gameNum2;
    private ImageView gameNum3;
    private ImageView gameNum4;
    private ImageView gameNumBig;

    private long targetTimeStamp;
    private volatile OnCountDownLister onCountDownListener;

    /**
     * True after the first callback at zero; setTime clears it.
     */
    private boolean isCalled;
    private boolean isCountDownPlayed;
    private ViewGroup normalContainer;

    public GameCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_countdown, this);
        gameNum1 = findViewById(R.id.game_num_1);
        gameNum2 = findViewById(R.id.game_num_2);
        gameNum3 = findViewById(R.id.game_num_3);
        gameNum4 = findViewById(R.id.game_num_4);
        normalContainer = findViewById(R.id.normal_container);
        gameNumBig = findViewById(R.id.game_num_big);
        setWillNotDraw(false); //ViewGroup 默认不调用onDraw，需要打开绘制
    }

    /**
     * 开始倒计时
     *
     * @param timeStamp 时间在1970年1月1日至今的毫秒数
     * @param onCountDownListener 倒计时完成后的回调接口
     */
    public void setTime(long timeStamp, OnCountDownLister onCountDownListener) {
        this.targetTimeStamp = timeStamp;
        this.onCountDownListener = onCountDownListener;
        isCalled = false;
        isCountDownPlayed = false;
        invalidate();
    }

    private void render() {
        long nowTimeStamp = System.currentTimeMillis();
        long remainTimeStamp = targetTimeStamp - nowTimeStamp;
        // Clamping keeps a target in the past at 00:00, so the zero-time branch below still fires.
        remainTimeStamp = Math.max(remainTimeStamp,0);
        // Dividing by a float and truncating keeps whole minutes; for example, 125000 ms remaining
        // gives 2 minutes and 5 seconds.
        int minute = (int) (remainTimeStamp / (ONE_SECOND * 60f));
        int second = (int) (remainTimeStamp % (ONE_SECOND * 60f) / ONE_SECOND);
        DecimalFormat format = new DecimalFormat("00");
        String minuteStr = format.format(minute);
        String secondStr = format.format(second);


        // Under ten seconds only the ones digit is drawn in the big image; for example, 7 seconds
        // formats as "07" and shows "7".
        if (minute <= 0 && second < 10)
        {
            normalContainer.setVisibility(GONE);
            gameNumBig.setVisibility(VISIBLE);
            // Second 5 lasts many frames, so the flag limits the countdown sound to one play.
            if (second == 5 && !isCountDownPlayed){
                SoundPoolUtils.play(getContext(),R.raw.wz_countdown);
                isCountDownPlayed = true;
            }
            changeDrawable(gameNumBig, secondStr.substring(1,2));
        }
        else
        {
            normalContainer.setVisibility(VISIBLE);
            gameNumBig.setVisibility(GONE);
            changeDrawable(gameNum1, minuteStr.substring(0,1));
            changeDrawable(gameNum2, minuteStr.substring(1,2));
            changeDrawable(gameNum3, secondStr.substring(0,1));
            changeDrawable(gameNum4, secondStr.substring(1,2));
        }

        // This keeps firing on every later frame. isCalled is false only on the first call, which
        // lets the listener tell the first call from repeats.
        if (minute <= 0 && second == 0 && onCountDownListener != null) {
            onCountDownListener.onCountDown(isCalled);
            if (!isCalled){
                SoundPoolUtils.play(getContext(),R.raw.wz_timeover);
            }
            isCalled = true;
        }
    }

    /**
     * 切换图片
     *
     * @param imageView 要更改的View
     * @param number    更改的数字
     */
    private void changeDrawable(ImageView imageView, String number) {
        String resName = "game_num_" + number;
        // Resolves drawables named game_num_ plus a single digit by name; getIdentifier returns 0
        // when no such drawable exists.
        int resId = getContext().getResources().getIdentifier(resName, "drawable", "com.tencent.npGameStudio.general.gold");
        imageView.setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render();
        // Invalidating inside onDraw schedules the next frame, and that keeps the digits updating
        // without any timer.
        invalidate();
    }

    /**
     * 倒计时完成后的回调接口
     */
    public interface OnCountDownLister {
        /**
         * @param doCall 是否是调用过 onCountDown的情况，此准则是第一次调用此函数时，此参数值为false
         *               可用于做倒计时结束的响应逻辑
         */
        void onCountDown(boolean doCall);
    }
}
