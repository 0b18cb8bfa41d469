// Stand-in for xiandan countdowntimer's OnCountDownTimerListener (library not served): the callbacks of CountDownTimerSupport.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
